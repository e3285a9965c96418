/*
 * Row of three colour swatches for choosing the icon label colour: white, black and a third filled
 * from the view's styled attribute, or from the app's primary colour when that attribute is unset.
 * Every constructor funnels into loadAttributes, which reads the attribute, inflates and binds the
 * swatches, paints their GradientDrawable backgrounds and reads the colour list from the
 * color_value.txt asset. Callers attach one shared click listener with setOnColorBtnClick and read
 * randomColor through getRandomColor.
 */
package home.emoji.themes.wallpapers.funny.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class IconLabelColorChangeView extends LinearLayout {

    @BindView(R.id.v_label_color_white)
    View btnColorWhite;

    @BindView(R.id.v_label_color_black)
    View btnColorBlack;

    @BindView(R.id.v_label_color_random)
    public View btnColorRandom;

    public String randomColor = "";

    /**
     * One entry per line of color_value.txt, in file order; stays empty if the asset cannot be
     * read, because the IOException is only printed.
     */
    public List<String> colors = new ArrayList<>();

    private int primaryColor;

    public IconLabelColorChangeView(Context context) {
        super(context);
        loadAttributes(null, 0);
    }

    public IconLabelColorChangeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs, 0);
    }

    public IconLabelColorChangeView(Context context,
                                    @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs, defStyleAttr);
    }

    private void loadAttributes(AttributeSet attrs, int defStyle) {

        BufferedReader bf = null;
        InputStreamReader inputReader = null;
        InputStream in = null;

        final TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, com.hello.launcher.R.styleable.IconLabelColorChangeView, defStyle, defStyle);
        // Index 0 is the first attribute of the IconLabelColorChangeView styleable. When it is
        // unset, the app's primary colour is used.
        primaryColor = a.getColor(0,
                LauncherApplication.getInstance().getResources().getColor(R.color.color_primary));
        a.recycle();

        LayoutInflater.from(getContext()).inflate(R.layout.layout_label_color_change_view, this);
        // Must follow inflation, because the @BindView fields are found among the children just
        // inflated into this view.
        ButterKnife.bind(this);

        // Starts as this fixed value; nothing in this class picks from colors.
        randomColor = "#7d54da";

        ((GradientDrawable) btnColorWhite.getBackground())
                .setColor(LauncherApplication.getInstance().getResources().getColor(R.color.white_hundred));
        ((GradientDrawable) btnColorBlack.getBackground())
                .setColor(LauncherApplication.getInstance().getResources().getColor(R.color.black));

        // Each swatch background is cast to GradientDrawable; a different drawable type in the
        // layout would throw ClassCastException here.
        Drawable drawable = btnColorRandom.getBackground();
        ((GradientDrawable) drawable).setColor(primaryColor);

        try {
            in = getContext().getAssets().open("color_value.txt");// 读取color_value文件内容并解析成集合
            inputReader = new InputStreamReader(in);
            bf = new BufferedReader(inputReader);
            String str;

            // readLine strips line terminators, so each entry is the bare line text, and blank
            // lines are added as empty strings.
            while ((str = bf.readLine()) != null) {
                colors.add(str);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {

                // Closes the stream, the reader and the buffer in that order, and silently ignores
                // any exception thrown while closing.
                if (in != null) {
                    in.close();
                }

                if (inputReader != null) {
                    inputReader.close();
                }

                if (bf != null) {
                    bf.close();
                }

            } catch (Exception e) {

            }
        }
    }

    public String getRandomColor() {
        return randomColor;
    }

    /**
     * The same listener serves all three swatches, so it must tell them apart by the View it
     * receives.
     */
    public void setOnColorBtnClick(OnClickListener onClickListener) {
        btnColorWhite.setOnClickListener(onClickListener);
        btnColorBlack.setOnClickListener(onClickListener);
        btnColorRandom.setOnClickListener(onClickListener);
    }

}
