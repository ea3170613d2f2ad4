/*
 * Shows a full-screen overlay menu over an activity: a grid of icon-and-label items that springs
 * up from below, with a rotating close button at the bottom. HomePopMenuBuilder collects the
 * activity, items and click listener, and build copies them into a menu whose other settings keep
 * their field defaults. show builds a new view tree on each call, adds it to the window's decor
 * view above the navigation bar and starts the open animations. hide runs the close animations and
 * detaches the overlay when they end; an item click, the close button and a tap on the background
 * all call it.
 */
package com.valtavik.client.View.popupview.home_pop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.valtavik.client.R;

import java.util.ArrayList;
import java.util.List;

public class HomePopMenu {
    private GridLayout gridLayout;
    private ImageView closeButton;
    private RelativeLayout container;
    private Activity activity;
    private int itemSize = 30;
    /**
     * Item label size in sp. -1 leaves the TextView's default size.
     */
    private int textSize = 14;
    /**
     * A color resource id, not a color value. -1 leaves the item text color unchanged.
     */
    private int textColor = R.color.white;
    private int columnCount;
    private List<PopMenuItem> menuItems = new ArrayList<>();
    private boolean closeButtonVisible = true;
    /**
     * In dp, converted to pixels when the close button is laid out.
     */
    private int closeButtonBottomMargin = 26;
    private int backgroundColor = Color.parseColor("#cc000000");
    /**
     * -1 hides the close icon, though closeButtonVisible decides the button's final visibility.
     */
    private int closeIconRes = R.drawable.tabbar_compose_background_icon_close;
    /**
     * Divisor for the first row's top margin in buildViews. A larger value gives a smaller margin
     * and so moves the grid higher.
     */
    private float layoutScale = 1.2F;
    private int animDuration;
    private double springTension;
    private double springFriction;
    /**
     * horizontalSpacing and verticalSpacing are in dp and are converted in buildViews.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    private OnHomePopItemClickListener listener;
    private boolean pending = false;
    /**
     * True from show until hide starts. hide returns early while it is false.
     */
    private boolean opened = false;
    private int screenWidth;
    private int screenHeight;

    /**
     * One spring is created from this system on each show to drive the grid's slide-in.
     */
    private SpringSystem springSystem = SpringSystem.create();

    /**
     * The builder's items are copied, so items added to the builder after build do not reach this
     * menu. The activity must be non-null. Screen size is read once here and reused by every show.
     */
    private HomePopMenu(HomePopMenuBuilder builder) {
        activity = builder.activity;
        menuItems.clear();
        menuItems.addAll(builder.menuItems);
        columnCount = builder.columnCount;
        animDuration = builder.animDuration;
        springTension = builder.springTension;
        springFriction = builder.springFriction;
        horizontalSpacing = builder.horizontalSpacing;
        verticalSpacing = builder.verticalSpacing;
        listener = builder.listener;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Each call builds a fresh container, grid and close button.
     */
    public void show() {
        buildViews();

        if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(container);
        // keep the menu above the navigation bar
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        // The bottom margin is the navigation bar height, or 0 when none is found. The cast relies
        // on addView to the decor view having given the container margin-capable params.
        lp.setMargins(0, 0, 0, getNavigationBarHeight(activity));
        container.setLayoutParams(lp);
        showItems(gridLayout);
        // Set after the animations start, and checked by hide.
        opened = true;
    }

    public void hide() {
        if (!opened || gridLayout == null) return;
        // The end listener is attached to every grid child, so it fires once per child. The first
        // call detaches the container, and later removeView calls find no such child and do
        // nothing.
        hideItems(gridLayout, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ((ViewGroup) activity.getWindow().getDecorView()).removeView(container);
            }
        });
        // Cleared at once rather than when the animation ends, so a second hide during the
        // slide-out returns early.
        opened = false;
    }

    private void buildViews() {
        container = new RelativeLayout(activity);
        // A tap anywhere on the overlay outside an item or the close button closes the menu.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });

        /** 添加item列表 */
        gridLayout = new GridLayout(activity);
        gridLayout.setColumnCount(columnCount);
        int hSpacing = dpToPx(activity, horizontalSpacing);
        int vSpacing = dpToPx(activity, verticalSpacing);
        // Example with 4 columns, 0dp horizontal spacing and a 1080px-wide screen: (1080 - 0*5) /
        // 4 = 270px per item. columnCount must be above 0.
        int itemWidth = (screenWidth - hSpacing * (columnCount + 1)) / columnCount;
        // Rounds up: 6 items in 4 columns give 6/4 + 1 = 2 rows.
        int rows = menuItems.size() % columnCount == 0 ? menuItems.size() / columnCount : menuItems.size() / columnCount + 1;
        // Pushes the first row down so the grid sits low on the screen, taking each row's height
        // as itemWidth plus vSpacing. With 2 rows, itemWidth 270, vSpacing 45 and height 1920:
        // (1920 - 2*315 + 45) / 1.2 = 1112px after truncation.
        int topMargin = (int) ((screenHeight - rows * (itemWidth + vSpacing) + vSpacing) / layoutScale);
        for (int i = 0; i < menuItems.size(); i++) {
            PopSubView subView = new PopSubView(activity);
            if (textColor != -1) {
                subView.getTextView().setTextColor(activity.getResources().getColor(textColor));
            }
            if (textSize != -1) {
                subView.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            subView.setPopMenuItem(menuItems.get(i));
            // Copied to a final local so that each click listener reports its own index.
            final int position = i;
            subView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before hide starts, and hide runs even without a listener.
                    if (listener != null) {
                        listener.onItemClick(HomePopMenu.this, position);
                    }
                    hide();
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = itemWidth;
            // Only left margins are set, so the extra spacing counted in itemWidth is left over
            // after the last column.
            params.leftMargin = hSpacing;
            // i / columnCount is the row index, and only row 0 gets the large top margin.
            if (i / columnCount == 0) {
                params.topMargin = topMargin;
            } else {
                params.topMargin = vSpacing;
            }
            gridLayout.addView(subView, params);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        container.addView(gridLayout, params);
        /**
         * 设置背景颜色
         */
        container.setBackgroundColor(activity.getResources().getColor(R.color.home_bac));
        /** 添加关闭按钮 */
        closeButton = new ImageView(activity);
        closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (closeIconRes != -1) {
            closeButton.setImageResource(closeIconRes);
        } else {
            closeButton.setVisibility(View.INVISIBLE);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        // This runs after the icon check, so with closeButtonVisible true the button is made
        // VISIBLE even when closeIconRes is -1.
        if (closeButtonVisible) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        closeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Converts the 26dp default to pixels, measured from the bottom of the container.
        closeParams.bottomMargin = dpToPx(activity, closeButtonBottomMargin);
        container.addView(closeButton, closeParams);
    }

    private void showItems(ViewGroup viewGroup) {
        if (viewGroup == null) return;
        rotateOpen(closeButton);
        // Slides the whole grid from half a screen height below its place up to translation 0,
        // using the builder's tension and friction.
        animateSpring(viewGroup, screenHeight / 2, 0, springTension, springFriction, 0);
    }

    private void rotateOpen(View view) {
        // Turns the view a quarter turn over 500 ms; rotateClose reverses it.
        final ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0f, 90f);
        rotation.setDuration(500);
        rotation.start();
    }

    private void rotateClose(View view) {
        final ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 90f, 0f);
        rotation.setDuration(500);
        rotation.start();
    }

    private void hideItems(ViewGroup viewGroup, AnimatorListenerAdapter listener) {
        if (viewGroup == null) return;
        rotateClose(closeButton);
        // Only grid children are moved; the close button lives in the container, so it is rotated
        // but not slid.
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            // Moves each item down by a full screen height over animDuration (100 ms by default),
            // while the grid keeps its own translation.
            child.animate().translationY(screenHeight)
                    .setDuration(animDuration)
                    .setListener(listener)
                    .start();
        }
    }

    private void animateSpring(final View child, float from, float to, double tension, double friction, int delay) {
        // setCurrentValue places the view at from, then setEndValue starts the spring toward to.
        // Each update writes the spring's value into translationY, and a displacement under 0.01
        // counts as at rest.
        Spring spring = springSystem.createSpring();
        spring.setCurrentValue(from);
        spring.setRestDisplacementThreshold(0.01);
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(tension, friction));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                child.setTranslationY((float) spring.getCurrentValue());
            }
        });
        spring.setEndValue(to);
    }

    //判断是否有导航栏
    public boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = true;
        // context must be an Activity, or the cast throws.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display d = windowManager.getDefaultDisplay();
        d.getMetrics(displayMetrics);
        // App metrics leave out the navigation bar and real metrics include it, so a positive
        // difference means a bar is present. For example, 1920 real against 1794 app gives 126, so
        // the result is true.
        int displayHeight = displayMetrics.heightPixels;

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // getRealMetrics is public from API 17; older versions reach it by reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            d.getRealMetrics(realDisplayMetrics);
        } else {
            try {
                Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class)
                        .invoke(d, realDisplayMetrics);
            } catch (Exception e) {
                // When reflection fails, the reset leaves heightPixels at 0, so the difference is
                // negative and no bar is reported.
                realDisplayMetrics.setToDefaults();
                e.printStackTrace();
            }
        }
        int result = realDisplayMetrics.heightPixels - displayHeight;
        if (result <= 0) {
            hasNavigationBar = false;
        } else {
            hasNavigationBar = true;
        }
        return hasNavigationBar;
    }

    //獲取底部導航欄的高度
    private int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's own dimension. A zero id means the platform defines none, and
        // the height stays 0.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            if (hasNavigationBar(context)) {
                height = resources.getDimensionPixelSize(resourceId);
            } else {
                height = 0;
            }
        }
        return height;
    }

    protected int dpToPx(Context context, int sizeInDp) {
        // The result is truncated: 15dp at density 3.0 gives 45px, and at density 1.5 it gives
        // 22px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeInDp, context.getResources().getDisplayMetrics());
    }


    /**
     * Collects the construction inputs. Only the activity, items and listener have setters, so
     * column count, animation and spacing keep these defaults. setActivity must come before build,
     * since the menu's constructor reads the activity's display metrics.
     */
    public static class HomePopMenuBuilder {
        private Activity activity;
        private int columnCount = 4;
        private List<PopMenuItem> menuItems = new ArrayList<>();
        private int animDuration = 100;
        /**
         * Origami-style values passed to SpringConfig.fromOrigamiTensionAndFriction when the grid
         * springs in.
         */
        private double springTension = 20f;
        private double springFriction = 6f;
        private int horizontalSpacing = 0;
        private int verticalSpacing = 15;
        private OnHomePopItemClickListener listener;


        public HomePopMenuBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public HomePopMenuBuilder addMenuItem(PopMenuItem menuItem) {
            // Items appear in the order added, and duplicates are kept.
            this.menuItems.add(menuItem);
            return this;
        }

        public HomePopMenuBuilder setListener2(OnHomePopItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public HomePopMenu build() {
            return new HomePopMenu(this);
        }

    }
}
