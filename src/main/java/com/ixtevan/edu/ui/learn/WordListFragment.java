/*
 * Lists a unit's words vertically, inserting a header row for each run of words that share a root.
 * Each word row gets a right-swipe menu for marking it ambiguous, unknown or known.
 * createWordsWithRoot turns words into wordList, and the adapter, the menu creator and the click
 * handler all index wordList, so a position means the same row in each of them. A menu choice
 * updates the word in memory, refreshes the list, tells the host StudyBookWordActivity, stamps the
 * study time and writes the word back through WordDaoManager.
 */
package com.ixtevan.edu.ui.learn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixtevan.edu.R;
import com.ixtevan.edu.StudyBookWordActivity;
import com.ixtevan.edu.adapter.UnitWordListViewAdapter;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.dao.WordDaoManager;
import com.ixtevan.edu.databinding.FragmentWordListBinding;
import com.ixtevan.edu.model.Word;
import com.ixtevan.edu.utils.OLog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WordListFragment extends Fragment {
    private static final String TAG = "WordListFragment";

    private FragmentWordListBinding binding;
    /**
     * Words as handed in, in display order; this list is never changed here, while wordList holds
     * the copy with header rows.
     */
    private List<Word> words;
    private UnitWordListViewAdapter listViewAdapter;

    /**
     * Display list with header rows; it is cleared and rebuilt on every view creation, so a
     * recreated view gets no duplicate entries.
     */
    private List<Word> wordList = new ArrayList<>();
    /**
     * Root of the last word added, compared against the next word's root to decide whether a new
     * run starts.
     */
    private String rootWord = "";

    public WordListFragment(List<Word> list) {
        words = list;
    }

    /**
     * The framework's constructor when it makes the screen again (a rotation); such a fragment
     * takes itself away in onCreate.
     */
    public WordListFragment() {
        this(new ArrayList<>());
    }

    public static WordListFragment getInstance(List<Word> list) {
        return new WordListFragment(list);
    }

    /**
     * Builds wordList by inserting a header entry before each run of words sharing a root. Only
     * consecutive words are grouped; e.g. roots a,a,b,a give header a, w1, w2, header b, w3,
     * header a, w4. A word whose root is empty or "/N" gets no header. Builds wordList afresh
     * each time the view is made.
     */
    private void createWordsWithRoot() {
        wordList.clear();
        rootWord = "";
        for(int i=0;i<words.size();i++){
            Word word = words.get(i);
            // The run tracker starts as "", so a leading word with an empty root falls into the
            // plain-add branch.
            if(!word.getRoot().equals(rootWord)){
                if(!word.getRoot().isEmpty() && !word.getRoot().equalsIgnoreCase("/N")){
                    // The header copies the word's id and book fields, carries the root text and
                    // blanks or zeroes the rest; setRootWord marks it so the menu creator skips
                    // it.
                    Word rootWord = new Word(word.getId(), word.getBookId(), word.getBookName(),word.getWordId(),word.getRoot(),"","","",
                            "",0,0,0,0,"",
                            "",0,false,0L);
                    rootWord.setRootWord(true);
                    wordList.add(rootWord);
                }
                wordList.add(word);

                // The field is qualified because the local header variable shadows it. It is
                // updated even when no header was added, so consecutive "/N" words stay in one
                // run.
                this.rootWord = word.getRoot();
            }else{
                wordList.add(word);
            }
        }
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
        binding = FragmentWordListBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        createWordsWithRoot();
        listViewAdapter = new UnitWordListViewAdapter(getContext(), wordList);

        binding.wordsListView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.wordsListView.setItemAnimator(new DefaultItemAnimator());

        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Looks up wordList at index viewType; header entries get no menu, so a swipe
                // cannot change their state.
                Word word = wordList.get(viewType);
                if(word.isRootWord()){
                    return;
                }

                // Reordering these three items would change which state each menu position sets in
                // the click handler.
                SwipeMenuItem menuItem = new SwipeMenuItem(getContext());
                menuItem.setText("模糊");
                menuItem.setBackgroundColor(getContext().getColor(R.color.font_color_darkgray));
                menuItem.setTextColor(getContext().getColor(R.color.white));
                menuItem.setHeight((int) getContext().getResources().getDimension(R.dimen.sw_35dp));
                menuItem.setWidth((int) getContext().getResources().getDimension(R.dimen.sw_60dp));
                swipeRightMenu.addMenuItem(menuItem);

                menuItem = new SwipeMenuItem(getContext());
                menuItem.setText("不会");
                menuItem.setBackgroundColor(getContext().getColor(R.color.red));
                menuItem.setTextColor(getContext().getColor(R.color.white));
                menuItem.setHeight((int) getContext().getResources().getDimension(R.dimen.sw_35dp));
                menuItem.setWidth((int) getContext().getResources().getDimension(R.dimen.sw_60dp));
                swipeRightMenu.addMenuItem(menuItem);

                menuItem = new SwipeMenuItem(getContext());
                menuItem.setText("已会");
                menuItem.setBackgroundColor(getContext().getColor(R.color.green));
                menuItem.setTextColor(getContext().getColor(R.color.white));
                menuItem.setHeight((int) getContext().getResources().getDimension(R.dimen.sw_35dp));
                menuItem.setWidth((int) getContext().getResources().getDimension(R.dimen.sw_60dp));
                swipeRightMenu.addMenuItem(menuItem);
            }
        };
        binding.wordsListView.setSwipeMenuCreator(swipeMenuCreator);

        binding.wordsListView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // Closes the swiped row's menu before the choice is handled.
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

                OLog.d(TAG, "on item click,direction" + direction + ",pos:"+menuPosition + "adapterPosition:"+adapterPosition);

                // The right-side menu is the only side given items in onCreateMenu.
                if(direction == SwipeRecyclerView.RIGHT_DIRECTION){ //右边
                    // adapterPosition indexes wordList, header rows included, which is the list
                    // the adapter was built on.
                    Word word = wordList.get(adapterPosition);
                    // Menu indexes follow the order items were added in onCreateMenu: 0, 1 and 2
                    // map to the ambiguous, unknown and known study states.
                    if (menuPosition == 0) { //模糊
                        word.setStudyState(Constant.WORD_STUDY_STATE_AMBIGUOUS);
                    } else if (menuPosition == 1) {//不会
                        word.setStudyState(Constant.WORD_STUDY_STATE_UNKNOWN);
                    } else if(menuPosition == 2) {//已会
                        word.setStudyState(Constant.WORD_STUDY_STATE_KNOWN);
                    }
                    // notifyDataSetChanged redraws every row, so the new state appears on the
                    // changed word's row.
                    listViewAdapter.notifyDataSetChanged();

                    StudyBookWordActivity act = (StudyBookWordActivity) getActivity();
                    if(act != null){
                        act.updateUnitWordState();
                    }

                    // The time is stamped before the database write, so the stored record carries
                    // both the new state and the new time.
                    word.setLatestStudyTime(System.currentTimeMillis());

                    WordDaoManager.the().updateWordById(word);
                }
            }
        });

        binding.wordsListView.setAdapter(listViewAdapter);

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
        // Clears the binding so no view references outlive the view; wordList and the adapter stay
        // until the view is made again.
        binding = null;

        OLog.d(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        OLog.d(TAG, "onDestroy");
    }
}
