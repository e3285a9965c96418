/*
 * Lists the launcher's transition effects in a RecyclerView, one preview image and name per entry.
 * An entry's position in the effect arrays doubles as its effect type. The entry equal to the
 * stored effect type gets a different background colour. A tap passes the position to the
 * listener, which the owning sheet sets right after creating the adapter.
 */
package home.emoji.themes.wallpapers.funny.effect;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hello.launcher.effects.BaseEffectAnimation;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;

public final class EffectAdapter extends RecyclerView.Adapter {
    private Context context;

    public EffectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // Both PREVIEW_RES_ID and NAMES_RES_ID are indexed by the same position, so PREVIEW_RES_ID
        // must be at least this long.
        return BaseEffectAnimation.Effect.NAMES_RES_ID.length;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        EffectViewHolder effectViewHolder = (EffectViewHolder) viewHolder;
        int previewResId = BaseEffectAnimation.Effect.PREVIEW_RES_ID[position];
        Glide.with(context).load(previewResId).into(effectViewHolder.iconView);
        // Compares the position with the persisted effect type, so only the current effect shows
        // the effect_bg colour and the rest show badge_color.
        if (position == AppSettings.getEffectType(context)) {
            effectViewHolder.iconView.setBackgroundColor(context.getResources().getColor(R.color.effect_bg));
        } else {
            effectViewHolder.iconView.setBackgroundColor(context.getResources().getColor(R.color.badge_color));
        }
        int nameResId = BaseEffectAnimation.Effect.NAMES_RES_ID[position];
        effectViewHolder.titleView.setText(context.getResources().getString(nameResId));
        // Captures this bind's position; rows re-bound after notifyDataSetChanged get fresh
        // listeners.
        effectViewHolder.clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Taps before the listener is set do nothing.
                if (listener != null) {
                    listener.onEffectSelected(position);
                }
            }
        });
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_effect, viewGroup, false);
        return new EffectViewHolder(view);
    }

    final class EffectViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;
        LinearLayout clickView;

        public EffectViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_effect_icon);
            titleView = itemView.findViewById(R.id.tv_effect_title);
            clickView = itemView.findViewById(R.id.ll_effect_click);
        }
    }

    /**
     * Package-private and assigned directly by EffectBottomSheet rather than through a setter.
     */
    EffectSelectListener listener;

    public interface EffectSelectListener {
        void onEffectSelected(int type);
    }
}
