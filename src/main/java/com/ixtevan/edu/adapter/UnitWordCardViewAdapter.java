/*
 * Shows word cards with the English word, an optional Chinese meaning, a play icon and three
 * buttons for marking the word as remembered, ambiguous or unknown. Taps on the play icon and on
 * the card go to the registered listener. A marking button updates the buttons on its card at
 * once, writes the new study state and the current time into the Word, tells the listener, and
 * then saves the word through WordDaoManager. setNeedShowWordChn shows or hides the meaning on
 * every card.
 */
package com.ixtevan.edu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.edu.R;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.dao.WordDaoManager;
import com.ixtevan.edu.model.Word;
import com.ixtevan.edu.utils.OLog;

import java.util.List;

public class UnitWordCardViewAdapter extends RecyclerView.Adapter<UnitWordCardViewAdapter.ViewHolder> {

    private static final String TAG = "UnitWordListViewAdapter";
    private List<Word> wordList;

    private Context   mContext;
    private OnItemClickLitener mOnItemClickListener;

    /**
     * Starts false, so meanings stay hidden until setNeedShowWordChn(true) is called.
     */
    private boolean needShowWordChn = false;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View        rootView;
        TextView    tvWord;
        TextView    tvWordMean;
        ImageView   ivPlay;

        Button      rbRemember;
        Button      rbUnknown;
        Button      rbAmbiguous;

        public ViewHolder(View directoryView) {
            super(directoryView);
            rootView = directoryView;
            tvWord = directoryView.findViewById(R.id.tv_word);
            tvWordMean = directoryView.findViewById(R.id.tv_word_mean);
            ivPlay = directoryView.findViewById(R.id.iv_play_word);

            rbAmbiguous = directoryView.findViewById(R.id.rb_ambiguous);
            rbRemember = directoryView.findViewById(R.id.rb_remember);
            rbUnknown = directoryView.findViewById(R.id.rb_unknown);
        }
    }

    public UnitWordCardViewAdapter(Context context, List<Word> list) {
        wordList = list;
        mContext = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickLitener {
        void onItemPlayClick(View view, Word item);

        void onItemCheckState(View view, Word item);

        void onCardClick(View view, Word item);
    }

    /**
     * Rebinds every card, because onBindViewHolder sets the meaning's visibility from this flag.
     */
    public void setNeedShowWordChn(boolean showWordChnFlag){
        needShowWordChn = showWordChnFlag;
        notifyDataSetChanged();
    }

    @Override
    public UnitWordCardViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.unit_word_card_item, parent, false);
        UnitWordCardViewAdapter.ViewHolder viewHolder = new UnitWordCardViewAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(UnitWordCardViewAdapter.ViewHolder holder, int position) {
        // Holds the caller's list object, so items changed by the buttons below are also changed
        // in that list.
        final Word item = wordList.get(position);
        holder.tvWord.setText(item.getEnWord());
        if(needShowWordChn){
            holder.tvWordMean.setVisibility(View.VISIBLE);
        }else {
            holder.tvWordMean.setVisibility(View.GONE);
        }

        // The text is set whether or not it is visible, so the meaning is already in place when
        // the flag turns on.
        holder.tvWordMean.setText(item.getChWord());

        // The listener is checked when the card is bound, so a listener registered later takes
        // effect for play taps only after the card is rebound. The card click below checks at tap
        // time instead.
        if(mOnItemClickListener != null){
            holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemPlayClick(v, item);
                }
            });
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.onCardClick(v, item);
                }
            }
        });

        OLog.d(TAG, item.getEnWord() + " word item state:"+item.getStudyState());
        // study state 1: remembered, 2: ambiguous, 3: unknown
        if(item.getStudyState() == Constant.WORD_STUDY_STATE_AMBIGUOUS){
            holder.rbAmbiguous.setSelected(true);
            holder.rbUnknown.setSelected(false);
            holder.rbRemember.setSelected(false);
        }else if(item.getStudyState() == Constant.WORD_STUDY_STATE_UNKNOWN){
            holder.rbAmbiguous.setSelected(false);
            holder.rbUnknown.setSelected(true);
            holder.rbRemember.setSelected(false);
        }else if(item.getStudyState() == Constant.WORD_STUDY_STATE_KNOWN){
            holder.rbAmbiguous.setSelected(false);
            holder.rbUnknown.setSelected(false);
            holder.rbRemember.setSelected(true);
        }else{
            holder.rbAmbiguous.setSelected(false);
            holder.rbUnknown.setSelected(false);
            holder.rbRemember.setSelected(false);
        }

        // Each marking button follows one sequence: select itself and clear the other two directly
        // on the holder without a rebind, set the state and a fresh timestamp on the item, notify
        // the listener with the whole card view, then persist. The statistics list compares this
        // timestamp against one day to decide whether to show its study mark.
        holder.rbRemember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rbAmbiguous.setSelected(false);
                holder.rbUnknown.setSelected(false);
                holder.rbRemember.setSelected(true);
                item.setStudyState(Constant.WORD_STUDY_STATE_KNOWN);
                item.setLatestStudyTime(System.currentTimeMillis());
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemCheckState(holder.itemView, item);
                }

                // Saving comes after the listener call, so the listener sees the updated item
                // before it is written through WordDaoManager.
                WordDaoManager.the().updateWordById(item);
            }
        });

        // Same order as the remembered button, using the ambiguous state.
        holder.rbAmbiguous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rbAmbiguous.setSelected(true);
                holder.rbUnknown.setSelected(false);
                holder.rbRemember.setSelected(false);
                item.setStudyState(Constant.WORD_STUDY_STATE_AMBIGUOUS);
                item.setLatestStudyTime(System.currentTimeMillis());
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemCheckState(holder.itemView, item);
                }

                WordDaoManager.the().updateWordById(item);
            }
        });

        // Same order again, using the unknown state.
        holder.rbUnknown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rbAmbiguous.setSelected(false);
                holder.rbUnknown.setSelected(true);
                holder.rbRemember.setSelected(false);
                item.setStudyState(Constant.WORD_STUDY_STATE_UNKNOWN);
                item.setLatestStudyTime(System.currentTimeMillis());
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemCheckState(holder.itemView, item);
                }

                WordDaoManager.the().updateWordById(item);
            }
        });

    }

    @Override
    public int getItemCount() {
        return wordList.size();
    }
}
