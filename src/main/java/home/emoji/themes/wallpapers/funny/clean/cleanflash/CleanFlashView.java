/*
 * Plays a memory-clean animation inside a FrameLayout. Inflation loads the layout, collects the
 * icons of installed non-system apps that are not protected, and sets up inward-drifting particle
 * dots that dispatchDraw paints. The caller calls start with the current memory percent, lowers it
 * through setCurrentPercent, and calls initAnim, which spins the black hole and 4 s later posts
 * CleanRunStarter to fly a shuffled batch of icons along a shrinking spiral into the center. When
 * the last icon lands, the view estimates released memory, sets the dialog's result text, posts
 * CheckState and runs scheduleFinish, which stops the spin, collapses the background and calls
 * OnFinishListener; reset prepares the views for another run.
 */
package home.emoji.themes.wallpapers.funny.clean.cleanflash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.clean.CleanAnimHelper;
import home.emoji.themes.wallpapers.funny.clean.CleanResultDialog;
import home.emoji.themes.wallpapers.funny.ui.boost.model.AppEntry;
import home.emoji.themes.wallpapers.funny.ui.boost.model.CheckState;
import home.emoji.themes.wallpapers.funny.ui.boost.utils.AppIconUtils;
import home.emoji.themes.wallpapers.funny.ui.boost.utils.MemoryUtils;
import home.emoji.themes.wallpapers.funny.ui.boost.whitelist.ProtectedPackages;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class CleanFlashView extends FrameLayout {
    public FrameLayout etmIconContainer;
    public FrameLayout appsIconContainer;
    public FrameLayout appsBgLayout;
    public ImageView blackHoleTopImg;
    public View blackHoleLineLayout;
    public TextView memoryText;
    public OnFinishListener animationListener;
    public CleanAnimHelper animHelper;
    public CleanResultDialog progressDialog;
    /**
     * The last icon's orbit end sets this, so the result is computed once per run; CleanRunStarter
     * clears it before each orbit run.
     */
    boolean cleaningDone;
    /**
     * Orbit animators of the current run. CleanRunStarter starts every entry and only reset clears
     * the list, so reset has to run before the next run.
     */
    public List<Animator> animators = new ArrayList<>();
    /**
     * Filled once in onFinishInflate; CleanRunStarter shuffles it in place on each run.
     */
    public List<AppEntry> appInfos = new ArrayList<>();
    /**
     * The run's icons in orbit order; the orbit with the last index is the one whose end finishes
     * the run.
     */
    List<AppEntry> shownAppInfos = new ArrayList<>();
    List<Integer> usedAngles = new ArrayList<>();
    /**
     * True while a finish is pending without an orbit run, which keeps particles drawing even if
     * cleaningDone is true; it is cleared in the finish callback only when a listener is set.
     */
    boolean finishing;
    /**
     * Memory percents from start and setCurrentPercent; initialCount minus currentCount chooses
     * the icon count and scales releasedMemory.
     */
    public int initialCount;
    public int currentCount;
    private Random random = new Random();
    /**
     * Bytes estimated at the end of an orbit run; the value is kept until the next orbit run
     * overwrites it.
     */
    private long releasedMemory;
    private Bitmap dotBitmap;
    private int particleCount;
    private List<OffscreenSpawner> particles;
    private int dotSizeMax;
    private int dotSizeMin;
    /**
     * Distance from the center at which a dot reaches full alpha in dispatchDraw.
     */
    private int particleThreshold;
    private Paint paint;
    private int particleColor;
    private int spareCount;
    private int particleSpeed;

    public CleanFlashView(@NonNull Context context) {
        this(context, null);
    }

    public CleanFlashView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CleanFlashView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this flag onDraw is skipped, but dispatchDraw still runs, and that is where the
        // particles are painted.
        setWillNotDraw(true);
    }

    private void initParticles() {
        particleCount = 3;
        particleThreshold = 80;
        particleColor = getResources().getColor(R.color.colorPrimary);
        dotSizeMax = (int) (4 * DensityUtils.getDensity());
        dotSizeMin = (int) (2 * DensityUtils.getDensity());
        spareCount = 6;
        particleSpeed = 4;
        particles = new ArrayList<>();
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        // These fields are static, so all spawners and every CleanFlashView share them;
        // dispatchDraw uses screenSize / 4 = 45 as the respawn radius and lastScreenSize = 4 as
        // the step per frame.
        OffscreenSpawner.screenSize = 180;
        OffscreenSpawner.lastScreenSize = particleSpeed;
        OffscreenSpawner.minDistance = dotSizeMax;
        OffscreenSpawner.maxDistance = dotSizeMin;
        if (particleThreshold == 0) {
            particleThreshold = 45;
        }
        for (int i = 0; i < particleCount; i++) {
            particles.add(new OffscreenSpawner());
        }
        // Decoded once here and drawn for every particle on every frame.
        dotBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.clean_dot);
    }

    final ValueAnimator createOrbitAnimator(final ImageView iconView, final int i) {
        final int verticalInset = etmIconContainer.getHeight() / 2;
        final float f = etmIconContainer.getWidth() / 2;
        final float objAnimatorTop = etmIconContainer.getHeight() / 2;
        int nextInt = this.random.nextInt(360);
        // previousPick starts at 0, so the loop condition holds on the first check and at least one
        // re-pick always happens.
        int previousPick = 0;
        // Pick an unused start angle at least 50 below the previous random pick
        while (this.usedAngles.contains(nextInt) || previousPick - nextInt < 50) {
            // Example: a first pick of 200 and a re-pick of 120 leave previousPick at 200 and
            // nextInt at 120; 200 - 120 = 80 is not below 50, so 120 is kept unless an earlier
            // icon already took it. Whenever previousPick is below 50, another round is forced.
            int nextAngle = this.random.nextInt(360);
            previousPick = nextInt;
            nextInt = nextAngle;
        }
        // Recorded so later icons in the same run get different start angles. The list is cleared
        // in CleanRunStarter before each run.
        usedAngles.add(Integer.valueOf(nextInt));

        // verticalInset and objAnimatorTop are both half the container height, so the vertical
        // term is 0 and the start radius equals half the container width; a 200 px container gives
        // 100.
        final float sqrt = (float) Math.sqrt((Math.abs(0.0f - f) * Math.abs(0.0f - f)) + (Math.abs(verticalInset - objAnimatorTop) * Math.abs(verticalInset - objAnimatorTop)));
        // The icon sweeps 270 degrees, three quarters of a turn, from its start angle.
        ValueAnimator ofObject = ValueAnimator.ofObject(new AngleEvaluator(), new AngleValue(nextInt), new AngleValue(nextInt + 270));
        final ValueAnimator valueAnimator = ofObject;
        ofObject.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
                final float animatedFraction = ((ValueAnimator) valueAnimator).getAnimatedFraction();
                final AngleValue angleValue = (AngleValue) ((ValueAnimator) valueAnimator).getAnimatedValue();
                // The radius shrinks linearly with the eased fraction from the start radius to 0,
                // so the icon spirals into the center while it scales from 2x to 0, turns once and
                // fades out.
                final float n = (1.0f - animatedFraction) * sqrt;
                // Angle 0 is straight above the center and angles grow clockwise, since sin moves
                // right and minus cos moves up. At angle 90 and fraction 0 the icon sits one
                // radius right of center. The center used is 6 dp above the view's middle, because
                // 12 dp is taken off the height before halving.
                final float width = CleanFlashView.this.getWidth() / 2 - iconView.getWidth() / 2 + (float) Math.sin(angleValue.value / 360.0f * 2.0f * 3.141592653589793) * n;
                final float height = (CleanFlashView.this.getHeight() - DensityUtils.dpToPx(12.0f)) / 2 - iconView.getHeight() / 2 - (float) Math.cos(angleValue.value / 360.0f * 2.0f * 3.141592653589793) * n;
                iconView.setX(width);
                iconView.setY(height);
                iconView.setScaleX((1.0f - animatedFraction) * 2.0f);
                iconView.setScaleY((1.0f - animatedFraction) * 2.0f);
                iconView.setRotation(360.0f * animatedFraction);
                iconView.setAlpha(1.0f - animatedFraction);
            }
        });
        ofObject.addListener((Animator.AnimatorListener) new Animator.AnimatorListener() {
            public final void onAnimationCancel(Animator animator) {
                iconView.setVisibility(View.INVISIBLE);
            }

            public final void onAnimationEnd(Animator animator) {
                valueAnimator.cancel();
                iconView.setVisibility(INVISIBLE);
                // Only the last index finishes the run. All orbits have equal durations and start
                // delays that grow by 200 ms, so this orbit also ends last; cleaningDone blocks a
                // second pass.
                if (i == shownAppInfos.size() - 1 && !cleaningDone) {
                    cleaningDone = true;
                    final CleanFlashView flashView = CleanFlashView.this;
                    final Context context = flashView.getContext();
                    final int percent = flashView.initialCount - flashView.currentCount;
                    final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    MemoryUtils.readMemoryInfo(context, memoryInfo);
                    // The estimate is used memory times the percent drop. A drop of 10 with 4 GiB
                    // total and 1 GiB available gives 3,221,225,472 × 10 / 100 = 322,122,547
                    // bytes; the long from totalMem makes this long arithmetic.
                    flashView.releasedMemory = percent * (memoryInfo.totalMem - memoryInfo.availMem) / 100L;
                    final CharSequence text = String.format(CleanFlashView.this.getResources().getString(R.string.clean_finish_result_title), Formatter.formatFileSize(CleanFlashView.this.getContext(), CleanFlashView.this.releasedMemory));
                    CharSequence text2 = CleanFlashView.this.getResources().getString(R.string.clean_optimized);
                    // A zero estimate shows clean_optimized instead of a size.
                    if (CleanFlashView.this.releasedMemory == 0L) {
                        CleanFlashView.this.progressDialog.setResultText(text2.toString());
                    } else {
                        CleanFlashView.this.progressDialog.setResultText(text.toString());
                    }
                    final CleanFlashView current = CleanFlashView.this;
                    if (current.cleaningDone) {
                        EventBusHelper.post(new CheckState());
                        current.scheduleFinish(0);
                    }
                }
            }

            public final void onAnimationRepeat(Animator animator) {

            }

            public final void onAnimationStart(Animator animator) {
                iconView.setVisibility(View.VISIBLE);
            }
        });
        return valueAnimator;
    }

    /**
     * Runs the finish sequence on the UI thread after delayMillis. set2 first turns the black hole
     * parts back to rest over 1 s, then set shrinks the app background to 0 over 350 ms, hides it
     * and blanks the line images, and only then is the listener told.
     */
    public final void scheduleFinish(final long delayMillis) {
        this.postDelayed(new Runnable() {
            @Override
            public final void run() {
                final CleanAnimHelper animHelper = CleanFlashView.this.animHelper;
                final View appsBgLayout = CleanFlashView.this.appsBgLayout;
                final ImageView blackHoleTopImg = CleanFlashView.this.blackHoleTopImg;
                final View blackHoleLineLayout = CleanFlashView.this.blackHoleLineLayout;
                final AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
                    public final void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        if (animationListener != null) {
                            animationListener.onFinished();
                            finishing = false;
                        }
                    }
                };
                // The spins repeat through setRepeatCount, not through this flag, so they keep
                // turning until stopAnimator runs when set2 starts.
                animHelper.repeating = false;
                final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(appsBgLayout, "scaleX", new float[]{appsBgLayout.getScaleX(), 0.0f});
                ofFloat.setDuration(350L);
                final ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(appsBgLayout, "scaleY", new float[]{appsBgLayout.getScaleX(), 0.0f});
                ofFloat2.setDuration(350L);
                final AnimatorSet set = new AnimatorSet();
                set.playTogether(new Animator[]{ofFloat, ofFloat2});
                set.addListener((Animator.AnimatorListener) new AnimatorListenerAdapter() {
                    public final void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        appsBgLayout.setVisibility(View.INVISIBLE);
                        blackHoleLineLayout.findViewById(R.id.clean_black_hole_line_img_one).setAlpha(0.0f);
                        blackHoleLineLayout.findViewById(R.id.clean_black_hole_line_img_two).setAlpha(0.0f);
                        blackHoleLineLayout.findViewById(R.id.clean_black_hole_line_img_three).setAlpha(0.0f);
                        // Forwarded by hand, so onFinished runs only after the background is
                        // hidden and the line images are blanked.
                        animatorListenerAdapter.onAnimationEnd(animator);
                    }
                });
                // Both rotations end at 0, the same rest angle that reset restores.
                final ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(blackHoleTopImg, "rotation", new float[]{-360.0f, 0.0f});
                ofFloat3.setInterpolator(new DecelerateInterpolator());
                ofFloat3.setDuration(1000L);
                final ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(blackHoleLineLayout, "rotation", new float[]{360.0f, 0.0f});
                ofFloat4.setInterpolator(new DecelerateInterpolator());
                ofFloat4.setDuration(1000L);
                final AnimatorSet set2 = new AnimatorSet();
                set2.playTogether(new Animator[]{ofFloat3, ofFloat4});
                set2.addListener((Animator.AnimatorListener) new AnimatorListenerAdapter() {
                    public final void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        set.start();
                    }

                    public final void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                        // The spin stops only when these rotations begin, so it keeps turning
                        // through the whole delay given to scheduleFinish.
                        CleanAnimHelper.stopAnimator(animHelper.animatorX);
                        CleanAnimHelper.stopAnimator(animHelper.animatorY);
                    }
                });

                set2.start();
            }
        }, delayMillis);
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);
        // Particles are drawn during a run and while finishing is true; once the orbit run
        // completes and finishing is false, drawing stops.
        if (!this.cleaningDone || this.finishing) {
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(this.particleColor);
            canvas.save();
            // Particle coordinates are relative to the view's center.
            canvas.translate((float) (this.getWidth() / 2), (float) (this.getHeight() / 2));
            for (int i = 0; i < this.particles.size(); ++i) {
                final OffscreenSpawner offscreenSpawner = this.particles.get(i);
                // Maps distance to 0 at particleThreshold and to 1 at the length of the point
                // (-w/2, -w/2), using the width for both axes; the result is clamped to the range
                // 0 to 1 below.
                float distanceFac = (float) ((offscreenSpawner.length() - this.particleThreshold) / (new OffscreenSpawner(-this.getWidth() / 2, -this.getWidth() / 2).length() - this.particleThreshold));
                if (distanceFac > 1.0f) {
                    distanceFac = 1.0f;
                }
                if (distanceFac < 0.0f) {
                    distanceFac = 0.0f;
                }
                // Alpha runs from 275 at a factor of 0, capped to 255, down to 75 at a factor of
                // 1; a factor of 0.5 gives 175.
                final int val = (int) (200.0f * (1.0f - distanceFac) + 75.0f);
                final Paint paint = this.paint;
                int alpha = val;
                if (val > 255) {
                    alpha = 255;
                }
                paint.setAlpha(alpha);
                canvas.drawBitmap(this.dotBitmap, offscreenSpawner.x, offscreenSpawner.y, this.paint);
                // A dot inside 45 (screenSize / 4) is respawned by placeOffscreen. Otherwise x and
                // y each lose lastScreenSize times their share of length(), which is a step of 4
                // toward the origin.
                if (offscreenSpawner.length() + offscreenSpawner.distance < OffscreenSpawner.screenSize / 4) {
                    offscreenSpawner.placeOffscreen();
                } else {
                    offscreenSpawner.x -= (float) (offscreenSpawner.x * OffscreenSpawner.lastScreenSize / offscreenSpawner.length());
                    offscreenSpawner.y -= (float) (offscreenSpawner.y * OffscreenSpawner.lastScreenSize / offscreenSpawner.length());
                }
            }
            // Schedules the next frame about 10 ms later; the loop ends on the first draw where
            // the condition above fails.
            postInvalidateDelayed(10L);
            canvas.restore();

        }

    }

    /**
     * Zero until an orbit run finishes; neither reset nor a skipped run clears it.
     */
    public long getReleaseMemory() {
        return releasedMemory;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are inflated here and not in the constructor, so the view fields stay null
        // until inflation finishes.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_custom_clean_flash, this);
        appsBgLayout = (FrameLayout) findViewById(R.id.clean_apps_bg_layout);
        blackHoleTopImg = (ImageView) findViewById(R.id.clean_black_hole_top_img);
        blackHoleLineLayout = findViewById(R.id.clean_black_hole_line_layout);
        etmIconContainer = (FrameLayout) findViewById(R.id.clean_etm_icon_container);
        appsIconContainer = (FrameLayout) findViewById(R.id.clean_apps_icon_container);
        memoryText = (TextView) findViewById(R.id.tv_memory_text);
        animHelper = new CleanAnimHelper();

        progressDialog = new CleanResultDialog(getContext());
        progressDialog.setCancelable(true);

        // The package scan and icon loading run on the thread that inflates the view.
        appInfos.clear();
        List<String> list = new ArrayList<>();
        List<PackageInfo> packages = LauncherApplication.getInstance().getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            // Keeps apps that are not system apps, are not on the protected list, and whose
            // package name does not contain the given substring.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                if (!ProtectedPackages.getPackages().contains(packageInfo.packageName) &&
                        !packageInfo.packageName.contains("com.funny.emoji.themes")) {
                    list.add(packageInfo.packageName);
                }
            }
        }
        for (String pkgName : list) {
            try {
                AppEntry appinfo = new AppEntry();
                Drawable appIcon = AppIconUtils.getAppIcon(this.getContext().getPackageManager(), pkgName);
                // Apps without an icon, or whose lookup throws, are left out. appInfos can
                // therefore end up empty, and then every run skips its orbits.
                if (appIcon != null) {
                    appinfo.icon = appIcon;
                    appinfo.name = pkgName;
                    appInfos.add(appinfo);
                }
            } catch (Throwable e) {
                DebugLog.logInfo(e);
            }
        }
        // Must follow inflation, because dispatchDraw reads paint, particles and dotBitmap.
        initParticles();
    }

    /**
     * Begins a run at the given memory usage; setCurrentPercent then follows the count down, and
     * the difference decides what the run shows.
     */
    public void start(int memoryPercent) {
        initialCount = memoryPercent;
        setCurrentPercent(memoryPercent);
    }

    public void setCurrentPercent(int percent) {
        currentCount = percent;
        // Only the text changes here; the drop matters once CleanRunStarter compares currentCount
        // with initialCount.
        memoryText.setText(percent + "%");
    }

    /**
     * Spins the black hole until the run finishes (scheduleFinish stops the spin), and plays the
     * run (CleanRunStarter) once the caller's 4 s count down has settled.
     */
    public void initAnim() {
        animHelper.repeating = true;
        animHelper.animatorX = spin(blackHoleTopImg, -360f);
        animHelper.animatorY = spin(blackHoleLineLayout, 360f);
        postDelayed(new CleanRunStarter(this), 4000L);
    }

    /**
     * Rotates from 0 to degrees linearly once a second, forever, and returns the started animator
     * so that scheduleFinish can stop it.
     */
    private static ObjectAnimator spin(View view, float degrees) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, degrees);
        animator.setDuration(1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        return animator;
    }

    /**
     * Puts the views back as they were before the run, ready for the next one.
     */
    public void reset() {
        // Leaves the counts, cleaningDone, finishing and releasedMemory untouched; start and
        // CleanRunStarter set those.
        appsIconContainer.removeAllViews();
        animators.clear();
        appsBgLayout.setScaleX(1f);
        appsBgLayout.setScaleY(1f);
        appsBgLayout.setVisibility(View.VISIBLE);
        blackHoleTopImg.setRotation(0f);
        blackHoleLineLayout.setRotation(0f);
        blackHoleLineLayout.findViewById(R.id.clean_black_hole_line_img_one).setAlpha(1f);
        blackHoleLineLayout.findViewById(R.id.clean_black_hole_line_img_two).setAlpha(1f);
        blackHoleLineLayout.findViewById(R.id.clean_black_hole_line_img_three).setAlpha(1f);
    }

    /**
     * The listener is called once per finish sequence, after the background collapse.
     */
    public void setOnAnimationListener(OnFinishListener listener) {
        animationListener = listener;
    }

    public interface OnFinishListener {
        void onFinished();
    }

    /**
     * Starts one cleaning run. A count difference below 3, or no app to orbit, skips the orbits,
     * shows clean_optimized and closes after 3000 ms.
     */
    public static final class CleanRunStarter implements Runnable {
        final CleanFlashView flashView;
        public CleanRunStarter(CleanFlashView cleanFlashView) {
            this.flashView = cleanFlashView;
        }

        @Override
        public final void run() {
            // Example: a drop from 70 to 65 is 5, which allows up to 6 icons; a drop of 3 allows
            // 4, and a drop of 8 or more allows 12.
            if (this.flashView.initialCount - this.flashView.currentCount >= 3 && !this.flashView.appInfos.isEmpty()) {
                // Per-run state is reset before any orbit animator is built.
                this.flashView.finishing = false;
                this.flashView.shownAppInfos.clear();
                this.flashView.usedAngles.clear();
                this.flashView.cleaningDone = false;
                Collections.shuffle(this.flashView.appInfos);
                this.flashView.shownAppInfos.addAll(this.flashView.appInfos);
                if (this.flashView.initialCount - this.flashView.currentCount < 4) {
                    if (this.flashView.shownAppInfos.size() > 4) {
                        this.flashView.shownAppInfos = this.flashView.shownAppInfos.subList(0, 4);
                    }
                } else if (this.flashView.initialCount - this.flashView.currentCount < 8) {
                    if (this.flashView.shownAppInfos.size() > 6) {
                        this.flashView.shownAppInfos = this.flashView.shownAppInfos.subList(0, 6);
                    }
                } else if (this.flashView.shownAppInfos.size() > 12) {
                    this.flashView.shownAppInfos = this.flashView.shownAppInfos.subList(0, 12);
                }
                int i = 0;
                while (i < this.flashView.shownAppInfos.size()) {
                    AppEntry appEntry = this.flashView.shownAppInfos.get(i);
                    ImageView imageView = new ImageView(this.flashView.getContext());
                    // Icons are 8 dp and start invisible; each orbit animator shows its icon when
                    // it starts and positions it with setX and setY.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpToPx(8.0f), DensityUtils.dpToPx(8.0f)));
                    imageView.setImageDrawable(appEntry.icon);
                    imageView.setVisibility(View.INVISIBLE);
                    this.flashView.appsIconContainer.addView(imageView);
                    final ValueAnimator createOrbitAnimator = this.flashView.createOrbitAnimator(imageView, i);
                    createOrbitAnimator.setDuration(1000L);
                    // Icon 0 starts at 800 ms and icon 5 at 1800 ms, so with 1000 ms each the
                    // sixth icon ends at 2800 ms.
                    createOrbitAnimator.setStartDelay(i * 200 + 800);
                    createOrbitAnimator.setInterpolator(new AccelerateInterpolator());
                    this.flashView.animators.add(createOrbitAnimator);
                    i++;
                }
                for (final Animator animator : this.flashView.animators) {
                    animator.start();
                }
                return;
            }
            // finishing keeps the particles drawing through the 3000 ms wait, even when
            // cleaningDone is still true from an earlier run.
            this.flashView.finishing = true;
            this.flashView.progressDialog.setResultText(this.flashView.getResources().getString(R.string.clean_optimized));
            this.flashView.scheduleFinish(3000L);
        }
    }
}
