/*
 * Shows each of the user's books with its count of words still to learn in a list, and opens
 * WordStudyStatisticActivity when a book is tapped. WordsViewModel holds the list in LiveData.
 * onCreateView wires the adapter and an observer that passes each new list to the adapter.
 * onResume asks the view model to reload, so the list is rebuilt every time the fragment comes
 * back to the foreground.
 */
package com.ixtevan.edu.ui.words;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtevan.edu.WordStudyStatisticActivity;
import com.ixtevan.edu.adapter.UnknownWordsRecyclerViewAdapter;
import com.ixtevan.edu.bean.BookStudyState;
import com.ixtevan.edu.dao.WordDaoManager;
import com.ixtevan.edu.databinding.FragmentWordsBinding;
import com.ixtevan.edu.utils.OLog;

import java.util.List;

public class WordsFragment extends Fragment {
    private static final String TAG = "WordsFragment";
    private FragmentWordsBinding binding;
    private WordsViewModel wordsViewModel;

    private UnknownWordsRecyclerViewAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProvider(this) scopes the view model to the fragment, so the same instance
        // outlives view recreation and is the one onResume later calls load on.
        wordsViewModel =
                new ViewModelProvider(this).get(WordsViewModel.class);

        binding = FragmentWordsBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();

        adapter = new UnknownWordsRecyclerViewAdapter(getContext());
        binding.wordsListView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.wordsListView.setAdapter(adapter);
        binding.wordsListView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickListener(new UnknownWordsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BookStudyState bookStudyState) {
                // When the word store holds zero words for this book id, a short toast replaces
                // navigation, so the statistic screen only opens for books that have words stored.
                if (WordDaoManager.the().countByBookId(bookStudyState.getBookId()) == 0) {
                    ToastUtils.showShort("书籍还没有下载!");
                    return;
                }

                Intent intent = new Intent();
                // Both the id and the name are passed as extras, so the opened screen receives the
                // book that was tapped.
                intent.putExtra("book_id", bookStudyState.getBookId());
                intent.putExtra("book_name", bookStudyState.getBookName());
                intent.setClass(getContext(), WordStudyStatisticActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view never stacks a second observer on the same LiveData.
        wordsViewModel.getBookWords().observe(getViewLifecycleOwner(), new Observer<List<BookStudyState>>() {
            @Override
            public void onChanged(List<BookStudyState> words) {
                adapter.setWordsList(words);
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        OLog.d(TAG, "onResume");

        // Reloading on every resume refreshes the counts after returning from the statistic
        // screen; the result reaches the adapter through the observer registered in onCreateView.
        wordsViewModel.load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped here to release the
        // destroyed view hierarchy.
        binding = null;

        OLog.d(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OLog.d(TAG, "onDestroy");
    }
}
