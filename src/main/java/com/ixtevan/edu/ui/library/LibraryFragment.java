/*
 * Shows book subcategories in a pull-to-refresh list fed by LibraryViewModel. onCreateView builds
 * the adapter, subscribes to the view model's list and starts the first load. Each pull or
 * updateBookList call asks the view model for a fresh load, and the observer then stops the
 * spinner and either clears or replaces the adapter's rows.
 */
package com.ixtevan.edu.ui.library;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.CollectionUtils;
import com.ixtevan.edu.adapter.CategoryRecyclerViewAdapter;
import com.ixtevan.edu.api.response.BookSubCategory;
import com.ixtevan.edu.databinding.FragmentLibraryBinding;
import com.ixtevan.edu.utils.OLog;

import java.util.List;

public class LibraryFragment extends Fragment {

    private static final String TAG = "LibraryFragment";

    private FragmentLibraryBinding binding;
    private CategoryRecyclerViewAdapter adapter;

    private LibraryViewModel libraryViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        OLog.d(TAG, "onCreateView");
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives a
        // recreated view but is not shared with the activity.
        libraryViewModel =
                new ViewModelProvider(this).get(LibraryViewModel.class);

        binding = FragmentLibraryBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        adapter = new CategoryRecyclerViewAdapter(getContext());

        binding.categoryListView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.categoryListView.setAdapter(adapter);
        binding.categoryListView.setItemAnimator(new DefaultItemAnimator());

        // Observing with the view's lifecycle owner stops delivery after onDestroyView, so this
        // callback never touches the nulled binding; a new view also receives the last list at
        // once.
        libraryViewModel.getBookSubCategoryList().observe(getViewLifecycleOwner(), new Observer<List<BookSubCategory>>() {
            @Override
            public void onChanged(List<BookSubCategory> bookSubCategories) {
                OLog.d(TAG, "view model book list changed");
                // The spinner is stopped on every emission, including the null posted on failures,
                // so a failed pull never leaves it spinning.
                binding.swipeRefreshLayout.setRefreshing(false);
                // A null or empty list clears the rows instead of leaving stale ones on screen.
                if (CollectionUtils.isEmpty(bookSubCategories)) {
                    adapter.clearAll();
                } else {
                    adapter.setCategoryList(bookSubCategories);
                }
            }
        });

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This method is called when user pull-refresh on the list view
                libraryViewModel.requestAllBook();
            }
        });
        binding.swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#ff0000"),
                Color.parseColor("#00ff00"));

        // Runs each time the view is created, so coming back to this fragment refetches even when
        // the view model already holds a list.
        libraryViewModel.requestAllBook();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        OLog.d(TAG, "onResume");
    }

    /**
     * Relies on libraryViewModel set in onCreateView; calling this before the view is first
     * created would dereference null.
     */
    public void updateBookList() {
        Log.d(TAG, "updateBookList...");
        libraryViewModel.requestAllBook();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view hierarchy is not held; the view-scoped observer above has
        // already been detached by now.
        binding = null;
        OLog.d(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OLog.d(TAG, "onDestroy");
    }
}
