/*
 * Holds option lists in one shared instance and shows either a wheel picker of one, two or three
 * linked levels, or a bottom dialog with a multi-select list. setOptions clears every level and
 * setSecondOptions clears the third, so the lists must be set top level first. showPicker chooses
 * the picker mode from which lists are filled. The confirm button asks the dialog to report its
 * positions, and onOptionsSelected joins the chosen labels with commas and passes them to a
 * TextView and a callback. In the bottom dialog, a map keyed by item text tracks check states, and
 * confirming collects the checked items in list order.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prinenex.widget.CheckableTextView;
import com.prinenex.widget.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PickerManager {

    /**
     * The instance is created on the first call and reused afterwards, so option lists and the
     * dismiss listener carry over from one caller to the next until they are replaced.
     */
    public static PickerManager getInstance(){
        if(instance==null){
            synchronized (PickerManager.class){
                if(instance==null){
                    instance=new PickerManager();
                }
            }
        }
        return instance;
    }

    public BasePickerDialog pickerView;
    public BasePickerDialog bottomDialog;
    /**
     * Top-level items; setOptions gives each item an id equal to its index, and showPicker uses
     * that id to preselect a default.
     */
    public ArrayList<PickerItem> options=new ArrayList<>();
    /**
     * Entry i lists the second-level labels shown under top-level position i.
     */
    public ArrayList<ArrayList<String>> secondOptions=new ArrayList<>();
    /**
     * Entry [i][j] lists the third-level labels shown under top-level position i and second-level
     * position j.
     */
    public ArrayList<ArrayList<ArrayList<String>>> thirdOptions=new ArrayList<>();
    public OnDismissListener dismissListener;
    public static PickerManager instance;
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Replaces only the third level. Call it after setSecondOptions, because setSecondOptions
     * empties this list.
     */
    public PickerManager setThirdOptions(ArrayList<ArrayList<ArrayList<String>>> list){
        thirdOptions.clear();
        thirdOptions.addAll(list);
        return this;
    }

    /**
     * Resets all three levels; each string becomes an item whose id is its position, from 0 to
     * n-1.
     */
    public PickerManager setOptions(ArrayList<String> list){
        options.clear();
        secondOptions.clear();
        thirdOptions.clear();
        for (int i = 0; i<list.size(); i++){
            options.add(new PickerItem(i,list.get(i)));
        }
        return this;
    }

    public PickerManager setSecondOptions(ArrayList<ArrayList<String>> list){
        secondOptions.clear();
        thirdOptions.clear();
        secondOptions.addAll(list);
        return this;
    }

    /**
     * Looks up each level by position and joins the labels that are present. Example: options
     * ["A","B"], second [["a1"],["b1","b2"]], no third, and positions (1,1,0) give "B,b2". The
     * third lookup throws, the exception is caught, and that level is left out.
     */
    public final void  onOptionsSelected(TextView tv, OnPickerCallback onPickerCallback, int options1, int option2 , int options3 , View v){
        String str;
        //返回的分别是三个级别的选中位置
        if(options.size()==0){
            // With no top-level items there is nothing to report, so neither the TextView nor the
            // callback is touched.
            return;
        }
        str=options.get(options1).getLabel();
        String secondStr = null;
        String thirdStr = null;
        //如果联动数据不为空
        try{
            // A missing level throws an index error, which is caught and printed and leaves the
            // label null. The isEmpty checks below then drop both null and empty labels from the
            // result.
            secondStr = secondOptions.get(options1).get(option2);
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            thirdStr =  thirdOptions.get(options1).get(option2).get(options3);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(!TextUtils.isEmpty(secondStr)){
            str += ("," + secondStr);
        }
        if (!TextUtils.isEmpty(thirdStr)) {
            str += ("," + thirdStr);
        }

        if(tv!=null){
            tv.setText(str);
        }
        if(onPickerCallback!=null){
            onPickerCallback.onSelected(str);
        }
    }

        /**
         * pickerView must already exist from showPicker. The selection is reported before dismiss,
         * while the dialog still holds its wheel positions.
         */
        public final void onConfirm(View v){
            pickerView.notifyOptionsSelected();
            pickerView.dismiss();
    }

    public final void onCancel(OnPickerCallback onPickerCallback,View v){
        pickerView.dismiss();
        if(onPickerCallback!=null){
            onPickerCallback.onCancel();
        }
    }

    /**
     * Wires the finish and cancel buttons in the inflated picker layout; a null title leaves the
     * layout's own title text in place.
     */
    public final void bindPickerView(String title,OnPickerCallback onPickerCallback,View v){
                TextView mFinish =  v.findViewById(R.id.tv_pickerView_finish);
        TextView mTitle =  v.findViewById(R.id.tv_pickerView_title);
        TextView mCancel =  v.findViewById(R.id.tv_pickerView_cancel);
        if(title!=null){
            mTitle.setText(title);
        }
        mFinish.setOnClickListener(vv->{
            onConfirm(vv);
        });
        mCancel.setOnClickListener(vv->{
            onCancel(onPickerCallback,vv);
        });
    }

    /**
     * Top-level option entry whose label and text are the same string; the id is only used to
     * preselect a default.
     */
    public class PickerItem implements PickerItemProvider {
        public int id;
        public String text;

        public PickerItem(int id, String text) {
            this.id = id;
            this.text = text;
        }

        @Override
        public String getLabel() {
            return text;
        }
        public String getText()
        {
            return text;
        }

        public int getId()
        {
            return id;
        }
        public void setText(String text)
        {this.text=text;}

        public void setId(int id)
        {this.id=id;}

    }

    /**
     * Forwards to the listener set with setOnDismissListener; the dismissed object passed in is
     * ignored.
     */
    public final void onDismissed(Object o) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public PickerManager setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * Each call builds a new dialog and stores it in pickerView, replacing any earlier one, so
     * onConfirm and onCancel act on the latest picker.
     */
    public final void showPicker(Context context,String defaultContent, TextView editText, String title, OnPickerCallback onPickerCallback){
        pickerView=new PickerOptionsBuilder(context,(options1,options2,options3,v)-> {
            onOptionsSelected(editText,onPickerCallback, options1,options2,options3,v);
        })
                .setLayoutRes(R.layout.pickerview_single_condition, v -> {
                    bindPickerView(title,onPickerCallback,v);
                })
                .setLineSpacingMultiplier(2.2f)
                .setOutsideCancelable(true)
                .build();

        // Only the top level filled gives a single wheel, a filled second level alone gives two
        // linked wheels, and any filled third level selects the three-level form.
        if (thirdOptions.size() == 0 && secondOptions.size() == 0) {
            pickerView.setOptions(options);
        } else if (thirdOptions.size() == 0) {
            pickerView.setLinkedOptions(options, secondOptions);
        } else {
            pickerView.setThreeLevelOptions(options, secondOptions, thirdOptions);
        }

        // Only top-level texts are compared; the first exact match preselects its id, which equals
        // its position in options.
        if (!TextUtils.isEmpty(defaultContent)) {
            try {
                for (PickerItem item : options) {
                    if (item.getText().equals(defaultContent)) {
                        pickerView.setSelectedOption(item.getId());//选中状态
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        pickerView.show();
        pickerView.setOnDismissListener(o -> {
            onDismissed(o);
        });
    }


    /**
     * The list is cleared first because the same list is reused on every press of finish. Rows are
     * walked in adapter order, so options ["A","B","C"] with map {A:true, C:true} deliver
     * ["A","C"]. Initial strings that match no row are never collected.
     */
    public final void onBottomConfirm(List<String> selected, BaseQuickAdapter myAdapter,HashMap<String,Boolean> hashMap, OnPickerCallback onPickerCallback,View v){
        selected.clear();
        bottomDialog.dismiss();
        for(int i=0;i<myAdapter.getItemCount();i++){
            PickerItem item= (PickerItem) myAdapter.getItem(i);
            if(Boolean.TRUE.equals(hashMap.get(item.getText()))){
               selected.add(item.getText());
            }
        }
        onPickerCallback.onSelected(selected);
    }


    public final void onCancelClick(OnPickerCallback onPickerCallback,View v){
        bottomDialog.dismiss();
        if(onPickerCallback!=null){
            onPickerCallback.onCancel();
        }
    }

    /**
     * Seeds the map with the initial selection without overwriting existing entries. Each row then
     * reads and writes its own entry, and the finish button collects the entries.
     */
    public final void bindBottomView(String title,OnPickerCallback onPickerCallback,Context context,List<String> selected,HashMap<String,Boolean> hashMap,View v){
        TextView mFinish =  v.findViewById(R.id.tv_pickerView_finish);
        TextView mTitle =  v.findViewById(R.id.tv_pickerView_title);
        TextView mCancel =  v.findViewById(R.id.tv_pickerView_cancel);
        RecyclerView recyclerView=v.findViewById(R.id.rcv_layout);
        if(title!=null){
            mTitle.setText(title);
        }
        mCancel.setOnClickListener(vv->{
            onCancelClick(onPickerCallback,vv);
        });
        for (String s : selected) {
            if (!hashMap.containsKey(s)) {
                hashMap.put(s, true);
            }
        }
        // A grid with a span count of 1 lays the rows out as a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(context,1));
        recyclerView.setBackgroundColor(Color.WHITE);
        BaseQuickAdapter<PickerItem, BaseViewHolder> myAdapter=new BaseQuickAdapter<PickerItem,BaseViewHolder>(R.layout.spinner_list_item) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, PickerItem baseBean) {
                CheckableTextView mCheckabletextView = holder.getView(R.id.text_view_spinner);
                mCheckabletextView.setText(baseBean.getText());
                // A row is checked when its map entry is true; the map starts with the initial
                // selection. The map entry is written to match on every bind.
                if (Boolean.TRUE.equals(hashMap.get(baseBean.getText()))) {
                    mCheckabletextView.setChecked(true);
                    hashMap.put(baseBean.getText(),true);
                }else{
                    mCheckabletextView.setChecked(false);
                    hashMap.put(baseBean.getText(),false);
                }
                // A click updates both the checkbox and the map, so a row that is rebound after
                // scrolling shows the same state, and confirm sees the change.
                mCheckabletextView.setOnClickListener(v -> {
                    if(mCheckabletextView.isChecked()){
                        mCheckabletextView.setChecked(false);
                        hashMap.put(baseBean.getText(),false);
                    }else{
                        mCheckabletextView.setChecked(true);
                        hashMap.put(baseBean.getText(),true);
                    }
                });

            }
        };
        // The adapter displays the same options list that the picker uses, so the bottom dialog
        // shows the top-level items.
        myAdapter.setNewInstance(options);
         recyclerView.setAdapter(myAdapter);

         List<String> checkedList=new ArrayList<>();

        mFinish.setOnClickListener(vv->{
            onBottomConfirm(checkedList,myAdapter,hashMap,onPickerCallback,vv);
         });
    }

    /**
     * The comma-separated string becomes the initial selection. For example, "A,C" gives
     * ["A","C"], and "" gives one empty string, which matches no item.
     */
    public void showBottomDialog(String selectedStr,Context context,String title,OnPickerCallback onPickerCallback){
        HashMap<String,Boolean> hashMap=new HashMap<>();
        String[] selectArray = selectedStr.split(",");
        List<String> selected = new ArrayList<>();
        if (selectArray.length > 0) {
            for (int i = 0; i < selectArray.length; i++) {
                    selected.add(selectArray[i]);
            }
        }
        // No selection listener is passed, because this dialog reports its result through the
        // finish button wired in bindBottomView.
        bottomDialog=new PickerOptionsBuilder(context,null)
                .setLayoutRes(R.layout.layout_bottom_dialog, v -> {
                    bindBottomView(title,onPickerCallback,context,selected,hashMap,v);
                })
                .setLineSpacingMultiplier(2.2f)
                .setOutsideCancelable(true)
                .build();
        bottomDialog.show();
    }
    /**
     * Writes the joined result into the given TextView, with no preselected default.
     */
    public void showPickerWithView(Context context, TextView editText, String title, OnPickerCallback onPickerCallback) {
        showPicker(context, "",editText,title,onPickerCallback);
    }

    /**
     * Passes the title, but no TextView and no default, so the result reaches only the callback.
     */
    public void showPickerWithoutTitle(Context context, String title, OnPickerCallback onPickerCallback) {
        showPicker(context, "",null, title, onPickerCallback);
    }

    /**
     * Preselects the top-level item whose text equals defaultContent, and reports the result only
     * through the callback.
     */
    public void showPickerWithTitle(Context context, String defaultContent,String title, OnPickerCallback onPickerCallback) {
        showPicker(context, defaultContent,null,title,onPickerCallback);
    }
}
