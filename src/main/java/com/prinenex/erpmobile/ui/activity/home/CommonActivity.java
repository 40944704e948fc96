/*
 * Lets the user choose and order shortcut functions. initView fetches a first list of items into
 * selectedItems, which the top grid shows with remove badges and drag reordering. It then chains
 * loadGroups, which fetches all groups, and bindGroup renders each group as its own four-column
 * grid with add badges. Every item is the string caption&&ico, and iconMap supplies the icon name
 * for images and for the saved payload. Clicks move strings between selectedItems and the group
 * grids, and onRightIconRightClick posts the chosen icons in selectedItems order. Request paths
 * and responses collect in requestDebugData, which is copied to AppWebState.debugText on pause and
 * resume.
 */
package com.prinenex.erpmobile.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ax.common.bean.RequestData;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityCommonBinding;
import com.prinenex.erpmobile.entity.CommonEntity;
import com.prinenex.work.base.BaseActivity;
import com.prinenex.work.base.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import unnamed.ActivityStack2;
import unnamed.ApiRequest;
import unnamed.AppContext;
import unnamed.AppWebState;
import unnamed.AssetHelper;
import unnamed.EventTracker;
import unnamed.ImagePlaceholders;
import unnamed.ItemMoveCallback;
import unnamed.FontScaleHelper;
import unnamed.PrefUtils;
import unnamed.ResultListener;
import unnamed.StringDecryptor;
import kotlin.text.StringsKt;
import com.google.gson.Gson;
import kotlin.Unit;

public final class CommonActivity extends BaseActivity implements OnItemClickListener
{
    /**
     * Set only in getLayoutView; initData and initView both read it, so they depend on that call
     * having run first.
     */
    private ActivityCommonBinding binding;

    /**
     * Items shown in the top grid, in display and save order. The same list object is given to
     * functionAdapter and ItemMoveCallback, and onItemClick edits it in place before notifying.
     */
    private final ArrayList<String> selectedItems = new ArrayList<>();

    /**
     * Top grid adapter; onItemClick compares against it to tell top-grid clicks from group-grid
     * clicks.
     */
    private BaseQuickAdapter<String, BaseViewHolder> functionAdapter;

    private BaseQuickAdapter<CommonEntity.Body.Home.Groups, BaseViewHolder> groupAdapter;
    private final ArrayList<CommonEntity.Body.Home.Groups> groups = new ArrayList<>();

    /**
     * Parallel to functionAdapters: entry i holds the item strings of the grid whose adapter is
     * entry i there, because bindGroup appends to both together. onItemClick relies on these
     * matching indexes.
     */
    private final ArrayList<ArrayList<String>> fieldLists = new ArrayList<>();
    private final ArrayList<BaseQuickAdapter<String, BaseViewHolder>> functionAdapters = new ArrayList<>();

    // Keys are "caption&&ico", values the icon name
    private LinkedHashMap<String, String> iconMap = new LinkedHashMap<>();

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_common;
    }


    @Override
    public View getLayoutView()
    {
        binding = ActivityCommonBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData()
    {
        // groupAdapter has to exist before the loadGroups success handler calls setNewInstance on
        // it.
        groupAdapter = initGroupAdapter(binding.rvzone);
        observeLoginState();
    }

    private void observeLoginState()
    {
        // Registers a FunctionObserver on the request tracked under this activity's class name;
        // each string delivered becomes the description text of the dialog from showLoginDialog.
        EventTracker.INSTANCE.getRequest(getLocalClassName()).request(this, false,
                new FunctionObserver((Function1<String, Unit>) s -> showLoginDialog(this, s)));
    }

    /**
     * Static and returning Unit so it fits the Kotlin Function1 lambda in observeLoginState. It
     * hides any loading indicator, then shows a dialog whose texts carry title:, desc:, confirm:
     * and cancel: prefixes.
     */
    public static Unit showLoginDialog(CommonActivity company, String noHint)
    {
        company.hintRequestLoading();
        new CommonDialog(
            company,  "title:" + company.getString(R.string.str_tips_title),
            "desc:" + noHint, "confirm:" + company.getResources().getString(R.string.str_rest_login)
            , "cancel:" + company.getResources().getString(R.string.str_cancel)
        ).setConfirmListener(new DeviceInfoConfirmListener(company))
         .setCancelListener(new CommonDialog.CancelListener()
        {
            @Override
            public void onCancel()
            {
                Intent intent = new Intent();
                // Cancel starts the component named by a decrypted class string in a new task that
                // clears the old one, with a boolean extra set to true, then empties
                // ActivityStack2.stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setComponent(new ComponentName(AppContext.getContext(), StringDecryptor.decrypt("", "")));
                intent.putExtra(StringDecryptor.decrypt("", ""), true);
                AppContext.getContext().startActivity(intent);
                ActivityStack2.stack.clear();
            }
        }).show();
        return Unit.INSTANCE;
    }

    /**
     * Adds two CRLF-terminated lines to requestDebugData: a stored preference string followed by
     * the request path, then the response or error text. For path p and result r it appends pref +
     * p + CRLF + r + CRLF.
     */
    public final void appendDebugLog(String reqPath, String result)
    {
        requestDebugData = requestDebugData + PrefUtils.getString(StringDecryptor.decrypt("", ""), "") + reqPath + "\r\n";
        requestDebugData = requestDebugData + result + "\r\n";
    }

    public final BaseQuickAdapter<CommonEntity.Body.Home.Groups, BaseViewHolder> initGroupAdapter(RecyclerView view)
    {
        // fieldLists starts empty before any group row is bound.
        fieldLists.clear();
        BaseQuickAdapter<CommonEntity.Body.Home.Groups, BaseViewHolder> adapter =
                new BaseQuickAdapter<CommonEntity.Body.Home.Groups, BaseViewHolder>(R.layout.adapter_item_zone)
        {
            @Override
            public void convert(BaseViewHolder holder, CommonEntity.Body.Home.Groups item)
            {
                // Hides both divider lines on the last row. With 3 groups, position 2 equals count
                // - 1. With no adapter attached, count is 0 and no position equals -1.
                int position = holder.getAdapterPosition();
                RecyclerView.Adapter<?> viewAdapter = view.getAdapter();
                int count = viewAdapter != null ? viewAdapter.getItemCount() : 0;
                if (position == count - 1)
                {
                    holder.setVisible(R.id.line1, false);
                    holder.setVisible(R.id.line2, false);
                }
                bindGroup(holder, item);
            }
        };
        view.setLayoutManager(new LinearLayoutManager(this));
        view.setAdapter(adapter);
        // Row clicks reach the second branch of onItemClick, where no entry of functionAdapters
        // equals this adapter, so they change nothing.
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    /**
     * Flattens each Icoview of each field into caption&&ico strings and records each icon name in
     * iconMap. It then puts the list on a new grid in the row's rvdata and appends list and
     * adapter to fieldLists and functionAdapters at the same index. Example: icoviews (Orders,
     * ico_order) and (Stock, ico_stock) give [Orders&&ico_order, Stock&&ico_stock].
     */
    public final void bindGroup(BaseViewHolder holder, CommonEntity.Body.Home.Groups item)
    {
        int fieldSize = item.getFields().size();
        List<CommonEntity.Body.Home.Groups.Fields> fields = item.getFields();
        ArrayList<String> fieldList = new ArrayList<>();
        for (int i = 0; i < fieldSize; i++)
        {
            int iconSize = fields.get(i).getSource().getIcoview().size();
            List<CommonEntity.Body.Home.Groups.Fields.Source.Icoview> iconItem = fields.get(i).getSource().getIcoview();
            for (int j = 0; j < iconSize; j++)
            {
                iconMap.put(iconItem.get(j).getCaption() + "&&" + iconItem.get(j).getIco(), iconItem.get(j).getIco());
                fieldList.add(iconItem.get(j).getCaption() + "&&" + iconItem.get(j).getIco());
            }
        }
        holder.setText(R.id.tvtitle, item.getCaption());
        BaseQuickAdapter<String, BaseViewHolder> adapter = createFunctionAdapter(holder.getView(R.id.rvdata));
        fieldLists.add(fieldList);
        adapter.setNewInstance(fieldList);
        functionAdapters.add(adapter);

    }

    public final BaseQuickAdapter<String, BaseViewHolder> createFunctionAdapter(RecyclerView view)
    {
        BaseQuickAdapter<String, BaseViewHolder> adapter =
                new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_item_common_function)
        {
            @Override
            public void convert(BaseViewHolder holder, String item)
            {
                ImageView imageView = holder.getView(R.id.ivItemNavigationMenuIcon);
                // Loads icos/work/<icon>.png and also passes the icon name to getImage; a failed
                // load shows the shared placeholder. For Orders&&ico_order the path is
                // icos/work/ico_order.png.
                Glide.with(getContext()).asBitmap()
                    .load(AssetHelper.Companion.getInstance().getImage(
                        "icos/work/" + iconMap.get(item) + ".png", iconMap.get(item)))
                    .error(ImagePlaceholders.INSTANCE.getPlaceholder())
                    .into(imageView);

                // The title is the key with &&<icon> removed, so Orders&&ico_order shows Orders.
                holder.setText(R.id.tvItemNavigationMenuTitle,
                        StringsKt.replace(item, "&&" + iconMap.get(item), "", false));

                // The add badge shows only while the item is absent from selectedItems.
                // onItemClick notifies this adapter after each change, so the badge follows the
                // selection.
                if (!selectedItems.contains(item))
                {
                    holder.setVisible(R.id.iv_right, true);
                    holder.setBackgroundResource(R.id.iv_right, R.mipmap.vector_add);
                }
                else
                {
                    holder.setVisible(R.id.iv_right, false);
                }
                ((TextView) holder.getView(R.id.tvItemNavigationMenuTitle))
                    .setLines(FontScaleHelper.getInstance().getTitleLines());
            }
        };
        view.setLayoutManager(new GridLayoutManager(this, 4));
        view.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        return adapter;
    }



    @Override
    public void initView()
    {
        // The loading indicator stays up across both chained requests. It is hidden on either
        // failure or when loadGroups succeeds.
        showRequestLoading();
        // The debug log restarts empty for this screen's requests.
        requestDebugData = "";
        // Every top-grid item shows the remove badge. This adapter uses setMaxLines where the
        // group grids use setLines.
        functionAdapter =
            new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_item_common_function)
            {
                @Override
                public void convert(BaseViewHolder holder, String item)
                {
                    ImageView imageView = holder.getView(R.id.ivItemNavigationMenuIcon);
                    Glide.with(getContext()).asBitmap()
                        .load(AssetHelper.Companion.getInstance().getImage(
                            "icos/work/" + iconMap.get(item) + ".png", iconMap.get(item)))
                        .error(ImagePlaceholders.INSTANCE.getPlaceholder())
                        .into(imageView);
                    holder.setVisible(R.id.iv_right, true);
                    holder.setText(
                        R.id.tvItemNavigationMenuTitle,
                        StringsKt.replace(item, "&&" + iconMap.get(item), "", false)
                    );
                    holder.setBackgroundResource(R.id.iv_right, R.mipmap.vector_remove);
                    ((TextView) holder.getView(R.id.tvItemNavigationMenuTitle))
                        .setMaxLines(FontScaleHelper.getInstance().getTitleLines());
                }
            };

        binding.rvtop.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rvtop.setAdapter(functionAdapter);

        functionAdapter.setEmptyView(R.layout.item_empty_blank);

        // The drag callback gets the same selectedItems list that onRightIconRightClick later
        // saves, along with the top adapter.
        ItemMoveCallback simpleItemTouchCallback = new ItemMoveCallback();
        simpleItemTouchCallback.setItems(selectedItems);
        simpleItemTouchCallback.setAdapter(functionAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(binding.rvtop);

        functionAdapter.setOnItemClickListener(this);

        // iconMap is emptied before the first response refills it.
        iconMap.clear();
        ArrayList<RequestData> list = new ArrayList<>();
        HashMap<String, Object> maps = new HashMap<>();
        // One decrypted key/value pair forms the body map; loadGroups reuses both this map and the
        // empty list.
        maps.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        ApiRequest.getInstance().postJsonWithParams(StringDecryptor.decrypt("", ""), list, maps,
            new ResultListener()
            {
                @Override
                public void onSuccess(String reqPath, String result, String jObj)
                {
                    appendDebugLog(reqPath, result);

                    // Every Icoview in every field of every group is added to iconMap and appended
                    // to selectedItems as caption&&ico, in response order. A pair repeated in the
                    // response is appended twice.
                    CommonEntity entity = (CommonEntity) new Gson().fromJson(result, CommonEntity.class);
                    int blockSize = entity.getBody().getHome().getGroups().size();
                    List<CommonEntity.Body.Home.Groups> blocks = entity.getBody().getHome().getGroups();

                    for (int i = 0; i < blockSize; i++)
                    {
                        int fieldSize = blocks.get(i).getFields().size();
                        List<CommonEntity.Body.Home.Groups.Fields> fields = blocks.get(i).getFields();
                        for (int j = 0; j < fieldSize; j++)
                        {
                            int iconSize = fields.get(j).getSource().getIcoview().size();
                            List<CommonEntity.Body.Home.Groups.Fields.Source.Icoview> iconItem =
                                    fields.get(j).getSource().getIcoview();
                            for (int k = 0; k < iconSize; k++)
                            {
                                iconMap.put(iconItem.get(k).getCaption() + "&&" + iconItem.get(k).getIco(),
                                        iconItem.get(k).getIco());
                                selectedItems.add(iconItem.get(k).getCaption() + "&&" + iconItem.get(k).getIco());
                            }
                        }
                    }
                    functionAdapter.setNewInstance(selectedItems);
                    // The groups request is sent only after this one succeeds, so selectedItems is
                    // filled before the group grids bind and pick their badges.
                    loadGroups(list, maps);
                }

                @Override
                public void onFailed(String reqPath, int errNo, String errInfo)
                {
                    appendDebugLog(reqPath, errInfo);
                    hintRequestLoading();
                }
            });
    }

    public final void loadGroups(
        ArrayList<RequestData> requestDataList,
        HashMap<String, Object> requestDataMap
    )
    {
        ApiRequest.getInstance().postJsonWithParams(StringDecryptor.decrypt("", ""), requestDataList, requestDataMap
            , new ResultListener()
            {
                @Override
                public void onSuccess(String reqPath, String result, String jObj)
                {
                    hintRequestLoading();
                    appendDebugLog(reqPath, result);
                    CommonEntity entity = (CommonEntity) new Gson().fromJson(result, CommonEntity.class);
                    int homeSize = entity.getBody().getHome().getGroups().size();
                    List<CommonEntity.Body.Home.Groups> home = entity.getBody().getHome().getGroups();
                    // groups is replaced with the response's groups and handed to groupAdapter.
                    groups.clear();
                    for (int i = 0; i < homeSize; i++)
                    {
                        groups.add(home.get(i));
                    }
                    groupAdapter.setNewInstance(groups);
                }

                @Override
                public void onFailed(String reqPath, int errNo, String errInfo)
                {
                    appendDebugLog(reqPath, errInfo);
                    hintRequestLoading();
                }
            });
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onItemClick(
        BaseQuickAdapter<?, ?> adapter,
        View view,
        int position
    )
    {
        // Top-grid click removes the item. Each group grid holding the same string is notified
        // first; those rebinds run on a later layout pass, after the removal below, so their add
        // badges reappear.
        if (Objects.equals(adapter, functionAdapter))
        {
            int j = 0;
            int fieldSize = fieldLists.size();
            while (j < fieldSize)
            {
                if (fieldLists.get(j).contains(selectedItems.get(position)))
                {
                    functionAdapters.get(j).notifyDataSetChanged();
                }
                j++;
            }
            // remove(Object) drops the first element equal to the clicked string.
            selectedItems.remove(selectedItems.get(position));
            functionAdapter.notifyDataSetChanged();
        }
        else
        {
            // Group-grid click: find which inner adapter fired, map the position to its string
            // through the matching fieldLists entry, and append it unless already present. A click
            // therefore never adds a duplicate, and clicking a selected item does nothing.
            int i = 0;
            int size = functionAdapters.size();
            while (i < size)
            {
                if (Objects.equals(adapter, functionAdapters.get(i)))
                {
                    if (!selectedItems.contains(fieldLists.get(i).get(position)))
                    {
                        selectedItems.add(fieldLists.get(i).get(position));
                        functionAdapter.notifyDataSetChanged();
                        functionAdapters.get(i).notifyDataSetChanged();
                        break;
                    }
                }
                i++;
            }
        }
    }

    @Override
    public void listener()
    {
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Publishes the collected debug text both when leaving the screen and when returning.
        AppWebState.debugText = requestDebugData;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AppWebState.debugText = requestDebugData;
    }

    @Override
    public void onRightIconRightClick()
    {
        super.onRightIconRightClick();
        // Builds the payload from selectedItems in order. Each icon name loses its first four
        // characters and the results are joined with commas. For [Orders&&ico_order,
        // Stock&&ico_stock] the value is order,stock. Items without an iconMap entry are skipped.
        showRequestLoading();
        String reqData = "";
        ArrayList<RequestData> reqList = new ArrayList<>();
        int itemSize = selectedItems.size();
        for (int m = 0; m < itemSize; m++)
        {
            String icons = iconMap.get(selectedItems.get(m));
            if (icons != null)
            {
                String icon = icons;
                // An icon name containing '~' is cut at a decrypted separator and rebuilt as ico_
                // plus the first piece, before the four-character strip.
                if (StringsKt.contains(icon, '~', false))
                {
                    icon = "ico_" + StringsKt.split(icon, new String[]{StringDecryptor.decrypt("", "")}, false, 0).get(0);
                }
                if (m == 0)
                {
                    reqData += icon.substring(4);
                }
                else
                {
                    reqData += "," + icon.substring(4);
                }
            }
        }
        // The joined string is sent as a single RequestData under a decrypted key, with an empty
        // body map.
        reqList.add(new RequestData(StringDecryptor.decrypt("", ""), reqData));
        HashMap<String, Object> maps = new HashMap<>();
        ApiRequest.getInstance().postJsonWithParams(StringDecryptor.decrypt("", ""), reqList, maps,
            new ResultListener()
            {
                @Override
                public void onSuccess(String reqPath, String result, String jObj)
                {
                    // On success it shows a toast and closes without setting a result code.
                    showToast(getString(R.string.str_save_successful));
                    hintRequestLoading();
                    finish();
                }

                @Override
                public void onFailed(String reqPath, int errNo, String errInfo)
                {
                    try
                    {
                        // A failure whose text is JSON with an int field equal to 200 counts as
                        // saved: it shows a message from a nested object, sets RESULT_OK and
                        // closes. Any other JSON failure shows the raw text and stays open.
                        JSONObject json = new JSONObject(errInfo);
                        if (json.optInt(StringDecryptor.decrypt("", "")) == 200)
                        {
                            JSONObject errJson = json.optJSONObject(StringDecryptor.decrypt("", ""));
                            showToast(errJson.optString(StringDecryptor.decrypt("", "")));
                            hintRequestLoading();
                            setResult(RESULT_OK);
                            finish();
                            return;
                        }
                        showToast(errInfo);
                        hintRequestLoading();
                    }
                    catch (JSONException e)
                    {
                        // An error that is not JSON (a timeout's text) is shown as it is
                        showToast(errInfo);
                        hintRequestLoading();
                    }
                }
            });
    }
}
