/*
 * Renders up to four recent items into a home-screen widget's RemoteViews and leaves item loading,
 * icons, texts and click intents to subclasses. updateViews first binds the shared parts and reads
 * a pro flag from shared preferences. Without the flag it hands the rows to applyLockedRows and
 * stops. With it, it takes at most four items from loadItems, shows or hides each row container,
 * tints the row icon by the item's colorValue, fills title, name and preview, and attaches the
 * subclass's PendingIntent. The static id arrays and containerIds are parallel, indexed by row
 * position 0..3.
 */
package app.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import java.util.List;

import kotlin.text.StringsKt;

import parsing.ConversationParser;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import top.valteza.snapmark.R;

public abstract class BaseInboxWidgetProvider extends WidgetBase {
    /**
     * Each of these four arrays has one id per row, in the same order as containerIds in
     * updateViews, so all five must keep the same length and order.
     */
    public static final int[] rowIds = {R.id.recent_row_1, R.id.recent_row_2, R.id.recent_row_3, R.id.recent_row_4};
    public static final int[] titleIds = {R.id.recent_title_1, R.id.recent_title_2, R.id.recent_title_3, R.id.recent_title_4};
    public static final int[] nameIds = {R.id.recent_name_1, R.id.recent_name_2, R.id.recent_name_3, R.id.recent_name_4};
    public static final int[] previewIds = {R.id.recent_preview_1, R.id.recent_preview_2, R.id.recent_preview_3, R.id.recent_preview_4};
    public final int layoutId = R.layout.widget_inbox_horizontal;

    /**
     * index is the row position (0..3) and itemId is the item id.
     */
    public abstract PendingIntent buildItemIntent(int appWidgetId, int index, Context context, String itemId);

    @Override
    public final int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public final void updateViews(Context context, RemoteViews views, int widgetId) {
        // Built fresh on each call; position i here is row i in the static id arrays.
        int[] containerIds = new int[]{R.id.recent_container_1, R.id.recent_container_2, R.id.recent_container_3, R.id.recent_container_4};
        bindCommon(context, views, widgetId);
        views.setTextViewText(R.id.recent_title, context.getString(getTitleRes()));
        SharedPreferences prefs = context.getSharedPreferences("HomeWidgetPreferences", 0);
        // The flag may be stored as a Boolean or as a String; a missing key or any other type
        // leaves pro false.
        Object obj = prefs.getAll().get("snapmark.widget.is_pro.v1");
        boolean pro = false;
        if (obj instanceof Boolean) {
            pro = ((Boolean) obj).booleanValue();
        } else if (obj instanceof String) {
            // The match ignores case, so "TRUE" or "True" also counts as pro.
            pro = StringsKt.equals((String) obj, "true", true);
        }
        if (!pro) {
            // Returns before loadItems is called, so non-pro widgets never load item data.
            applyLockedRows(context, views, widgetId, R.id.recent_title, R.id.recent_empty, containerIds);
            return;
        }
        // take caps the list at the four available rows, and a shorter list leaves the trailing
        // rows hidden in the loop below.
        List items = CollectionsKt.take(loadItems(context), 4);
        views.setViewVisibility(R.id.recent_title, View.GONE);
        views.setViewVisibility(R.id.recent_empty, items.isEmpty() ? View.VISIBLE : View.GONE);
        views.setTextViewText(R.id.recent_empty, context.getString(getEmptyTextRes()));

        // rowIndex is advanced in both branches, so it always equals the position of
        // rowContainerId in containerIds.
        int rowIndex = 0;
        for (int rowContainerId : containerIds) {
            // getOrNull yields null past the end of the list; with two items, for example, rows 2
            // and 3 are set to GONE.
            RecentWidgetItem item = (RecentWidgetItem) CollectionsKt.getOrNull(items, rowIndex);
            if (item == null) {
                views.setViewVisibility(rowContainerId, View.GONE);
                rowIndex++;
            } else {
                views.setViewVisibility(rowContainerId, View.VISIBLE);
                int bgColor;
                // colorValue 0, 6 and any value outside 0..8 all give the same beige tint.
                switch (item.colorValue) {
                    case 0:
                    default:
                        bgColor = Color.rgb(217, 209, 181);
                        break;
                    case 1:
                        bgColor = Color.rgb(181, 217, 212);
                        break;
                    case 2:
                        bgColor = Color.rgb(199, 212, 168);
                        break;
                    case 3:
                        bgColor = Color.rgb(232, 196, 176);
                        break;
                    case 4:
                        bgColor = Color.rgb(168, 194, 217);
                        break;
                    case 5:
                        bgColor = Color.rgb(212, 199, 224);
                        break;
                    case 6:
                        bgColor = Color.rgb(217, 209, 181);
                        break;
                    case 7:
                        bgColor = Color.rgb(201, 219, 196);
                        break;
                    case 8:
                        bgColor = Color.rgb(224, 196, 196);
                        break;
                }
                views.setImageViewResource(rowIds[rowIndex], getIconRes());
                // The tint is applied to the row's icon image through its setColorFilter method,
                // not to the row background.
                views.setInt(rowIds[rowIndex], "setColorFilter", bgColor);
                views.setTextViewText(titleIds[rowIndex], item.title);
                List messages = item.recentMessages;
                if (messages.isEmpty()) {
                    // Without stored messages, fall back to parsing the preview text
                    if (item.preview.length() > 0) {
                        messages = ConversationParser.parse(item.preview);
                    } else {
                        messages = EmptyList.INSTANCE;
                    }
                }
                // The first entry is shown as the name and the second as the preview line; a list
                // with one entry leaves the preview empty, and an empty list leaves both empty.
                String name = (String) CollectionsKt.getOrNull(messages, 0);
                views.setTextViewText(nameIds[rowIndex], name != null ? name : "");
                String previewLine = (String) CollectionsKt.getOrNull(messages, 1);
                views.setTextViewText(previewIds[rowIndex], previewLine != null ? previewLine : "");
                // An item with an empty id is still shown but gets no click intent.
                if (item.id.length() > 0) {
                    views.setOnClickPendingIntent(rowContainerId, buildItemIntent(widgetId, rowIndex, context, item.id));
                }
                rowIndex++;
            }
        }
    }

    public abstract int getEmptyTextRes();

    public abstract int getIconRes();

    public abstract int getTitleRes();

    public abstract List loadItems(Context context);
}
