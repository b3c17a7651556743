/*
 * Shows a unit's words in one list, and when one is tapped, fills a second list with that word
 * followed by its related words. Related words come from the tapped word's comma-separated sameId
 * string, which is parsed into integer ids and loaded through WordDaoManager with the word's book
 * id. The related adapter is cleared before each update, so the second list shows only the latest
 * tapped word's group.
 */
package com.ixtevan.edu.ui.learn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.ixtevan.edu.adapter.UnitWordSameRelatedViewAdapter;
import com.ixtevan.edu.adapter.UnitWordSameViewAdapter;
import com.ixtevan.edu.dao.WordDaoManager;
import com.ixtevan.edu.databinding.FragmentWordSameBinding;
import com.ixtevan.edu.model.Word;
import com.ixtevan.edu.utils.OLog;

import java.util.ArrayList;
import java.util.List;

public class WordSameFragment extends Fragment {
    private static final String TAG = "MeFragment";

    private FragmentWordSameBinding binding;
    private UnitWordSameViewAdapter listViewAdapter;
    private UnitWordSameRelatedViewAdapter sameRelatedViewAdapter;

    /**
     * Words for the first list; the no-argument constructor leaves this list empty.
     */
    private List<Word> words;

    public static WordSameFragment getInstance(List<Word> list) {
        return new WordSameFragment(list);
    }

    public WordSameFragment(List<Word> list) {
        words = list;
    }

    /**
     * The framework's constructor when it makes the screen again (a rotation); such a fragment
     * takes itself away in onCreate.
     */
    public WordSameFragment() {
        this(new ArrayList<>());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Made again by the framework, without the words: the host adds a new tab with them.
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        OLog.d(TAG, "onCreateView");
        binding = FragmentWordSameBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        listViewAdapter = new UnitWordSameViewAdapter(getContext(), words);

        binding.wordsListView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.wordsListView.setItemAnimator(new DefaultItemAnimator());
        binding.wordsListView.setAdapter(listViewAdapter);

        // The listener uses sameRelatedViewAdapter, which is assigned later in this method, so it
        // must be set before the first click reaches here.
        listViewAdapter.setOnItemClickLitener(new UnitWordSameViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, Word word) {
                OLog.d(TAG, "onItemClick word:"+word.getWordId()+",same word:"+word.getSameId());

                // The tapped word always comes first, so every case without related words still
                // shows it alone.
                List<Word> sameIdLst = new ArrayList<>();
                sameIdLst.add(word);

                sameRelatedViewAdapter.clearAll();

                if(StringUtils.isEmpty(word.getSameId())){
                    sameRelatedViewAdapter.updateList(sameIdLst, word);//没有相关词
                }else{

                    // An id string containing a backslash followed by N is treated as having no
                    // related words.
                    if(word.getSameId().contains("\\N")){
                        sameRelatedViewAdapter.updateList(sameIdLst, word);//没有相关词
                    }else{
                        String[] value = word.getSameId().split(",");
                        // split drops trailing empty strings, so a value of "," yields a
                        // zero-length array and lands here.
                        if(value.length == 0){
                            sameRelatedViewAdapter.updateList(sameIdLst, word);//没有相关词
                        }else{
                            List<Integer> temp = new ArrayList<>();
                            for(int i=0;i<value.length;i++){
                                // Empty pieces are skipped: "12,,34" splits into "12", "" and "34"
                                // and gives ids 12 and 34; every other piece must parse as an
                                // integer.
                                if(!StringUtils.isEmpty(value[i])){
                                    temp.add(Integer.parseInt(value[i]));
                                }
                            }
                            // The looked-up words are appended after the tapped word, queried with
                            // the tapped word's book id.
                            sameIdLst.addAll(WordDaoManager.the().queryByIds(word.getBookId(), temp));
                            sameRelatedViewAdapter.updateList(sameIdLst, word);
                        }

                    }
                }
            }
        });

        // Built without a list; its rows arrive only through updateList on a tap.
        sameRelatedViewAdapter = new UnitWordSameRelatedViewAdapter(getContext());

        binding.sameListView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.sameListView.setItemAnimator(new DefaultItemAnimator());
        binding.sameListView.setAdapter(sameRelatedViewAdapter);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        OLog.d(TAG, "onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding once the view is gone; the two adapters stay referenced until the
        // next onCreateView replaces them.
        binding = null;

        OLog.d(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        OLog.d(TAG, "onDestroy");
    }
}
