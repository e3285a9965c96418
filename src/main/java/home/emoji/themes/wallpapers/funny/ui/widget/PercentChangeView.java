/*
 * Compound view that shows a title, a percent label and a seek bar for choosing a percentage from
 * 60 to 140 in steps of 10. The seek bar stores a step index from 0 to 8, and every read or write
 * maps it with percent = 60 + index * 10. The label changes and the listener is told only when the
 * user lets go of the bar. setPercent moves the bar and label without notifying the listener.
 */
package home.emoji.themes.wallpapers.funny.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

public class PercentChangeView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.pcv_tv_percent)
    TextView tvPercent;

    @BindView(R.id.pcv_tv_title)
    TextView tvTitle;

    @BindView(R.id.pcv_pb_progress)
    SeekBar pbProgress;
    
    private String title;
    private int percent;    //60 - 140

    private PercentSelectListener clickListener;

    public PercentChangeView(Context context) {
        super(context);
        applyAttributes(null, 0);
    }

    public PercentChangeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public PercentChangeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr);
    }

    private void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        // Reads the title from styleable index 0 and the starting percent from index 1, which
        // defaults to 100 when it is absent.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, com.hello.launcher.R.styleable.PercentChangeView, defStyleAttr, defStyleAttr);
        title = typedArray.getString(0);
        percent = typedArray.getInteger(1, 100);
        typedArray.recycle();

        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_percent_change_view, this);

        // Binding must follow inflation, because the bound views exist only after the layout has
        // been added to this view.
        ButterKnife.bind(this);

        // Nine positions, 0 to 8, cover 60 to 140 in steps of 10.
        pbProgress.setMax(8);
        pbProgress.setOnSeekBarChangeListener(this);
        
        tvTitle.setText(title);

        if (percent > 140) percent = 140;
        if (percent < 60) percent = 60;

        // Integer division drops the remainder, so 95 becomes index 3 and is shown as 90%.
        int correct_percent = (percent - 60) / 10;
        tvPercent.setText((60 + correct_percent * 10) + "%");
        pbProgress.setProgress(correct_percent);
    }

    public int getPercent() {
        // When ValueChecks.isValid rejects the seek bar this returns 0, which is outside the 60 to
        // 140 range.
        if (ValueChecks.isValid(pbProgress)) {
            return 60 + pbProgress.getProgress() * 10;
        }
        return 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the position on release is reported; for example, progress 4 gives 100.
        int percent = 60 + seekBar.getProgress() * 10;
        tvPercent.setText(percent + "%");
        if (ValueChecks.isValid(clickListener)) {
            clickListener.onPercentSelected(percent);
        }
    }

    public void setPcvClickListener(PercentSelectListener listener) {
        // A listener rejected by ValueChecks is ignored, and any earlier listener stays in place.
        if (ValueChecks.isValid(listener)) {
            this.clickListener = listener;
        }
    }

    public void setPercent(int percent) {
        if (percent > 140) percent = 140;
        if (percent < 60) percent = 60;

        // Clamps and rounds the same way as applyAttributes, so 200 becomes 140 at index 8.
        int correct_percent = (percent - 60) / 10;
        pbProgress.setProgress(correct_percent);
        tvPercent.setText((60 + correct_percent * 10) + "%");
    }

    public interface PercentSelectListener {
        void onPercentSelected(int percent);
    }
}
