/*
 * Fills default fields on each ib item, groups the items by their c_4() value and hands each group
 * to a TinyDataSender. uploadTinyData runs groupByChannel and then uploadGroups; a null or empty
 * list, or no groups, only logs and returns. fillDefaults changes the caller's items in place.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.push.ib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传缓存数据
 */
public class TinyDataUploader {
    public static HashMap<String, ArrayList<ib>> groupByChannel(Context context, List<ib> copiedItemList) {
        // A null or empty list returns null, which uploadTinyData treats as nothing to upload.
        if (copiedItemList == null || copiedItemList.size() == 0) {
            return null;
        }

        HashMap<String, ArrayList<ib>> itemsByChannel = new HashMap<String, ArrayList<ib>>();
        for (ib item : copiedItemList) {
            // Defaults are filled before c_4() is read, so the grouping key reflects the filled
            // values.
            fillDefaults(context, item);
            // group by channel，
            ArrayList<ib> tinyDatasBySameChannel = itemsByChannel.get(item.c_4());
            if (tinyDatasBySameChannel == null) {
                tinyDatasBySameChannel = new ArrayList<ib>();
                itemsByChannel.put(item.c_4(), tinyDatasBySameChannel);
            }
            tinyDatasBySameChannel.add(item);
        }
        return itemsByChannel;
    }

    /**
     * 补全缺省字段
     */
    public static void fillDefaults(Context context, ib itemToFill) {
        // fill default fields if they are not configured
        if (itemToFill.a_10) {
            itemToFill.a("push_sdk_channel");
        }

        if (TextUtils.isEmpty(itemToFill.d_4())) {
            itemToFill.f(com.xiaomi.push.service.bm.a());
        }

        // The timestamp is overwritten on every call, whatever value was set before.
        itemToFill.b(System.currentTimeMillis());

        if (TextUtils.isEmpty(itemToFill.e_4())) {
            itemToFill.e(context.getPackageName());
        }

        if (TextUtils.isEmpty(itemToFill.c_4())) {
            itemToFill.e(itemToFill.e_4());
        }
    }

    public static void uploadGroups(Context context, TinyDataSender sender, HashMap<String, ArrayList<ib>> itemsByChannel) {
        for (Map.Entry<String, ArrayList<ib>> entry : itemsByChannel.entrySet()) {
            // Any exception from one group is swallowed, so a failed group does not stop the
            // remaining groups from being sent.
            try {
                ArrayList<ib> categoryItems = entry.getValue();
                if (categoryItems == null || categoryItems.size() == 0) {
                    continue;
                }
                // The e_4() of the group's first item is passed along with the group's key.
                sender.upload(categoryItems, categoryItems.get(0).e_4(), entry.getKey());
            } catch (Exception e) {
            }
        }
    }

    /**
     * 整理上传
     */
    public static void uploadTinyData(Context context,
                                      TinyDataSender sender, List<ib> copiedItemList) {
        HashMap<String, ArrayList<ib>> itemsByChannel = groupByChannel(context, copiedItemList);
        if (itemsByChannel == null || itemsByChannel.size() == 0) {
            com.xiaomi.channel.commonutils.logger.c.a("TinyData TinyDataCacheUploader.uploadTinyData itemsUploading == null || itemsUploading.size() == 0  ts:" + System.currentTimeMillis());
            return;
        }
        uploadGroups( context, sender, itemsByChannel);
    }}
