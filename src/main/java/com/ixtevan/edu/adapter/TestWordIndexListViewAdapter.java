/*
 * Draws a row of numbered radio buttons for test words, each styled and sized from its item's
 * state. The default and selected states are 24dp, and the checked state is enlarged to 30dp.
 * updateItemState changes one item's state and rebinds every row. A dash line follows each button
 * and is hidden after the last one.
 */
package com.ixtevan.edu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.ixtevan.edu.R;
import com.ixtevan.edu.bean.TestWordIndex;

import java.util.List;

public class TestWordIndexListViewAdapter extends RecyclerView.Adapter<TestWordIndexListViewAdapter.ViewHolder> {

    private static final String TAG = "TestWordIndexListViewAdapter";
    private List<TestWordIndex> indexList;
    /**
     * Pixel sizes, converted once in the constructor from 24dp and 30dp using the display density.
     */
    private int defaultSize;
    private int checkedSize;
    private Context   mContext;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RadioButton tvWordIndex;

        View vvDashLine;

        public ViewHolder(View directoryView) {
            super(directoryView);
            tvWordIndex = directoryView.findViewById(R.id.tv_word_index);
            vvDashLine = directoryView.findViewById(R.id.vv_dash_line);
        }
    }

    public TestWordIndexListViewAdapter(Context context, List<TestWordIndex> list) {
        indexList = list;
        mContext = context;
        defaultSize = SizeUtils.dp2px(24);
        checkedSize = SizeUtils.dp2px(30);
    }

    /**
     * The index must be within the list or get throws IndexOutOfBoundsException. The item is
     * changed in place, so the caller's list sees the new state too.
     */
    public void updateItemState(int index, int state){
        indexList.get(index).setState(state);
        notifyDataSetChanged();
    }

    @Override
    public TestWordIndexListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.test_word_index_list_item, parent, false);
        TestWordIndexListViewAdapter.ViewHolder viewHolder = new TestWordIndexListViewAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TestWordIndexListViewAdapter.ViewHolder holder, int position) {
        final TestWordIndex item = indexList.get(position);

        // The same params object is edited and set back below, so the button is resized on every
        // bind, including when a recycled holder still has the larger checked size.
        ViewGroup.LayoutParams lp = holder.tvWordIndex.getLayoutParams(); //取控件textView当前的布局参数

        if(item.getState() == TestWordIndex.STATE_DEFAULT){
            holder.tvWordIndex.setChecked(false);
            holder.tvWordIndex.setSelected(false);
            lp.height = defaultSize;
            lp.width = defaultSize;
        }
        else if(item.getState() == TestWordIndex.STATE_SELECTED){
            holder.tvWordIndex.setSelected(true);
            holder.tvWordIndex.setChecked(false);
            lp.height = defaultSize;
            lp.width = defaultSize;
        }else if(item.getState() == TestWordIndex.STATE_CHECKED){
            holder.tvWordIndex.setSelected(false);
            holder.tvWordIndex.setChecked(true);
            lp.height = checkedSize;
            lp.width = checkedSize;

        }
        holder.tvWordIndex.setLayoutParams(lp);//使设置好的布局参数应用到控件(tvWordIndex)

        holder.tvWordIndex.setText(item.getWordIndex());

        // With five items, only position 4 hides its line, so no connector trails past the final
        // button.
        if(holder.getAbsoluteAdapterPosition() == indexList.size()-1){
            holder.vvDashLine.setVisibility(View.GONE);
        }else{
            holder.vvDashLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return indexList.size();
    }
}
