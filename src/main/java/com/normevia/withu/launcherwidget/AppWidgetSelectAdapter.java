/*
 * Binds each AppWidgetProviderInfoWrapper into a selection-list row, using the
 * item_app_widget_select layout by default. convert writes the label, then shows either the item's
 * icon in the circular image view or, when there is no icon, the label inside a text badge, so
 * only one of the two is visible. The preview image comes from the item's preview drawable and
 * falls back to its icon. Both drawables are read from the item as they are stored, so they appear
 * only once something such as loadDisplayData has filled them.
 */
package com.normevia.withu.launcherwidget;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.request.ImageLoader;
import app.res3.DrawableRes2;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.evtaza.widget.imageview.circleimageview.CircleImageView;
import com.normevia.withu.app.adapter.QuickAdapter;
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppWidgetSelectAdapter extends QuickAdapter<AppWidgetProviderInfoWrapper, Object, Object, QuickAdapter.QuickViewHolder> {

    /**
     * Passes mask 1, so the layout argument 0 is discarded and the default row layout is used.
     */
    public AppWidgetSelectAdapter() {
        this(0, 1, null);
    }

    public AppWidgetSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Bit 0 of bigjazzy picks the layout. Mask 1, as sent by the no-arg constructor, swaps in
     * item_app_widget_select, while mask 0 keeps layoutResId.
     */
    public /* synthetic */ AppWidgetSelectAdapter(int layoutResId, int bigjazzy, DefaultConstructorMarker defaultConstructorMarker) {
        this((bigjazzy & 1) != 0 ? LayoutRes.item_app_widget_select : layoutResId);
    }

    @Override
    protected void convert(@NotNull QuickViewHolder helper, @Nullable AppWidgetProviderInfoWrapper item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // before.
        if (item == null) {
            return;
        }
        TextView tvLabel = helper.findTextView(ViewIds.appLabel);
        Intrinsics.checkNotNullExpressionValue(tvLabel, "helper.getTextView(R.id.appLabel)");
        tvLabel.setText(item.getLabel());
        Drawable drawable = item.getDrawable();
        Drawable previewDrawable = item.getPreviewDrawable();
        // Both branches set the visibility of both views, so each bind leaves exactly one of the
        // text badge and the image visible, whatever the row showed earlier.
        if (drawable == null) {
            helper.findTextView(ViewIds.appTextIcon).setBackgroundResource(DrawableRes2.bg_ripple_circle_trans_2);
            TextView tvTextIcon = helper.findTextView(ViewIds.appTextIcon);
            Intrinsics.checkNotNullExpressionValue(tvTextIcon, "helper.getTextView(R.id.appTextIcon)");
            tvTextIcon.setVisibility(View.VISIBLE);
            TextView tvTextIcon2 = helper.findTextView(ViewIds.appTextIcon);
            Intrinsics.checkNotNullExpressionValue(tvTextIcon2, "helper.getTextView(R.id.appTextIcon)");
            tvTextIcon2.setText(item.getLabel());
            ImageView ivAppIcon = helper.findCircleImageView(ViewIds.appIcon);
            Intrinsics.checkNotNullExpressionValue(ivAppIcon, "helper.getCircleImageView(R.id.appIcon)");
            ivAppIcon.setVisibility(View.GONE);
        } else {
            TextView tvTextIcon3 = helper.findTextView(ViewIds.appTextIcon);
            Intrinsics.checkNotNullExpressionValue(tvTextIcon3, "helper.getTextView(R.id.appTextIcon)");
            tvTextIcon3.setVisibility(View.GONE);
            TextView tvTextIcon4 = helper.findTextView(ViewIds.appTextIcon);
            Intrinsics.checkNotNullExpressionValue(tvTextIcon4, "helper.getTextView(R.id.appTextIcon)");
            // The badge text is cleared as well as hidden, so no earlier label stays in it.
            tvTextIcon4.setText("");
            ImageView ivAppIcon2 = helper.findCircleImageView(ViewIds.appIcon);
            Intrinsics.checkNotNullExpressionValue(ivAppIcon2, "helper.getCircleImageView(R.id.appIcon)");
            ivAppIcon2.setVisibility(View.VISIBLE);
            CircleImageView ivAppIcon3 = helper.findCircleImageView(ViewIds.appIcon);
            Intrinsics.checkNotNullExpressionValue(ivAppIcon3, "helper.getCircleImageView(R.id.appIcon)");
            ivAppIcon3.setSolidColor(Color.TRANSPARENT);
            ImageLoader iconLoader = ImageLoader.create();
            iconLoader.loadDrawable(drawable);
            iconLoader.into((android.widget.ImageView) helper.findView(ViewIds.appIcon));
        }
        // The preview falls back to the icon; when both are null, null is passed to the loader.
        if (previewDrawable == null) {
            previewDrawable = drawable;
        }
        ImageLoader previewLoader = ImageLoader.create();
        previewLoader.loadDrawable(previewDrawable);
        previewLoader.into((ImageView) helper.findView(ViewIds.ivPreview));
    }
}
