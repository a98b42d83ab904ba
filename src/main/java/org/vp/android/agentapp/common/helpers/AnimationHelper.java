/*
 * Static helpers that start view animations and tie visibility changes, text or image swaps and
 * optional callbacks to animation listener events. Most methods load an XML animation from R.anim,
 * call clearAnimation on the target so the new animation replaces any running one, attach an
 * anonymous listener, then call startAnimation. The listener is where visibility or content
 * changes happen, at either the start or the end of the run. Overloads that take a container and
 * an id look the view up and delegate. The flip methods chain two animations through one shared
 * listener, and the vertical expand and collapse methods build Animation subclasses that resize
 * the layout height on every frame; no state is kept between calls.
 */
package org.vp.android.agentapp.common.helpers;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Animation Helper
 * Purpose: This class helps establish animations, it centralizes
 *          the raw animation calls
 *
 * Notes: Don't create/retain resources in this class
 */
public class AnimationHelper {
    /**
     * Log tag shared by every warning and debug trace in this class.
     */
    private static final String _TAG = AnimationHelper.class.getCanonicalName();

    /**
     * Fades the view between 30% and full opacity; each pass lasts 1000 ms, REVERSE with INFINITE
     * makes it bounce back and forth until the animation is cleared, and the first pass waits a
     * 100 ms offset.
     */
    public static void pulseView(View view, long delay, int repeatMode) {
        final float START_OPACITY_VALUE = .3f;
        final float END_OPACITY_VALUE = 1f;

        Animation animation = new AlphaAnimation(START_OPACITY_VALUE, END_OPACITY_VALUE);

        animation.setDuration(1000);
        animation.setStartOffset(100);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }

    /**
     * Fades the text view in with R.anim.fade_in and sets the new string in onAnimationStart, so
     * the new text is what fades in; clearAnimation first stops any fade already running on the
     * view so two fades don't overlap.
     */
    public static void animateTextChange(final Context context, final TextView textView, final String newValue) {

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        textView.clearAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
                textView.setText(newValue);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        textView.startAnimation(animation);
    }

    /**
     * Unlike the String overload, the spannable is applied only in onAnimationEnd, so the current
     * text plays the fade-in and the new value appears once it finishes.
     */
    public static void animateTextChange(final Context context, final TextView textView, final Spannable newValue) {

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        textView.clearAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.setText(newValue);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        textView.startAnimation(animation);
    }

    /**
     * Looks the view up by id inside the container and delegates; an id that isn't found yields
     * null, which the view overload logs and ignores.
     */
    public static void fadeViewOut(final Context context, View container, int id) {
        if (container != null) {
            View view = container.findViewById(id);
            fadeViewOut(context, view);
        } else {
            VPLog.w(_TAG, "Warn: container is null");
        }
    }

    /**
     * Same container lookup as the fade-out overload, delegating to the fade-in.
     */
    public static void fadeViewIn(final Context context, View container, int id) {
        if (container != null) {
            View view = container.findViewById(id);
            fadeViewIn(context, view);
        } else {
            VPLog.w(_TAG, "Warn: container is null");
        }
    }

    /**
     * Fade out to GONE with no completion callback.
     */
    public static void fadeViewOut(final Context context, final View view) {
        fadeViewOut(context, view, null);
    }

    /**
     * Plays R.anim.fade_out; the view is marked GONE as soon as the animation starts, so
     * visibility checks and layout treat it as gone from the start, while the callback receives
     * null only after the animation ends. A null view is logged and nothing runs, including the
     * callback.
     */
    public static void fadeViewOut(final Context context, final View view, final VPCallback callback) {
        if (view != null) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
            view.clearAnimation();
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation anim) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation anim) {
                    if (callback != null) {
                        callback.onPostExecute(null);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(animation);
        } else {
            VPLog.w(_TAG, "Warn: view is null");
        }
    }

    /**
     * Fade out to INVISIBLE with no completion callback.
     */
    public static void fadeViewOutToInvisible(final Context context, final View view) {
        fadeViewOutToInvisible(context, view, null);
    }

    /**
     * Same flow as fadeViewOut but sets INVISIBLE, so the view keeps its place in the layout after
     * fading.
     */
    public static void fadeViewOutToInvisible(final Context context, final View view, final VPCallback callback) {
        if (view != null) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
            view.clearAnimation();
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation anim) {
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation anim) {
                    if (callback != null) {
                        callback.onPostExecute(null);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(animation);
        } else {
            VPLog.w(_TAG, "Warn: view is null");
        }
    }

    /**
     * Sets VISIBLE when the fade-in starts so the fade is actually shown; no callback is offered,
     * and a null view is logged and skipped.
     */
    public static void fadeViewIn(final Context context, final View view) {
        if (view != null) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
            view.clearAnimation();
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation anim) {
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(animation);
        } else {
            VPLog.w(_TAG, "Warn: view is null");
        }
    }

    /**
     * Slides the view out toward the top, marking it GONE at animation start; unlike the fade
     * methods there is no null check, so view must be non-null here and in every slide method
     * below.
     */
    public static void slideViewOutToTop(Context context, final View view) {
        VPLog.d(_TAG, "--- Start slideViewInFromTop ---");
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up_from_top);
        view.clearAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
                VPLog.d(_TAG, "--- Start slideViewInFromLeft.onAnimationStart ---");
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Sets VISIBLE when the slide-down starts so the view is drawn while it enters from the top.
     */
    public static void slideViewInFromTop(Context context, final View view) {
        VPLog.d(_TAG, "--- Start slideViewInFromTop ---");
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_down_from_top);
        view.clearAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
                VPLog.d(_TAG, "--- Start slideViewInFromLeft.onAnimationStart ---");
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Sets VISIBLE at start so the slide-up from the bottom is drawn.
     */
    public static void slideViewInFromBottom(Context context, final View view) {
        VPLog.d(_TAG, "--- Start slideViewInFromBottom ---");
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up_from_bottom);
        view.clearAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
                VPLog.d(_TAG, "--- Start slideViewInFromLeft.onAnimationStart ---");
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * GONE is applied at animation start, as in slideViewOutToTop.
     */
    public static void slideViewOutToBottom(Context context, final View view) {
        VPLog.d(_TAG, "--- Start slideViewOutToBottom ---");
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_down_to_bottom);
        view.clearAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Sets VISIBLE at start so the view is shown while it slides in from the left.
     */
    public static void slideViewInFromLeft(Context context, final View view) {
        VPLog.d(_TAG, "--- Start slideViewInFromLeft ---");
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_left);
        view.clearAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
                VPLog.d(_TAG, "--- Start slideViewInFromLeft.onAnimationStart ---");
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Here GONE is deferred to onAnimationEnd, so the view stays visible for the whole slide to
     * the left and only then leaves the layout.
     */
    public static void slideViewOutToLeft(Context context, final View view) {
        VPLog.d(_TAG, "--- Start slideViewOutToLeft ---");
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_left);
        view.clearAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation anim) {
                VPLog.d(_TAG, "--- Start slideViewOutToLeft.onAnimationEnd ---");
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Unlike the other slide-in methods, VISIBLE is applied in onAnimationEnd rather than at
     * start.
     */
    public static void slideViewInFromRight(Context context, final View view) {
        VPLog.d(_TAG, "--- Start slideViewInFromRight ---");
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right);
        view.clearAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation anim) {
                VPLog.d(_TAG, "--- Start slideViewInFromRight.onAnimationEnd ---");
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * GONE is applied after the slide ends, matching slideViewOutToLeft.
     */
    public static void slideViewOutToRight(Context context, final View view) {
        VPLog.d(_TAG, "--- Start slideViewOutToRight ---");
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_right);
        view.clearAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation anim) {
                VPLog.d(_TAG, "--- Start slideViewOutToRight.onAnimationEnd ---");
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Two-stage flip: hideView shrinks to its horizontal middle, then showView expands from the
     * middle. One listener serves both animations and tells them apart by reference, which holds
     * because both are freshly loaded on each call. hideView turns INVISIBLE as the shrink starts
     * and showView turns VISIBLE as the expand starts; the expand is launched only from the
     * shrink's onAnimationEnd, so the order is fixed. Both views must be non-null.
     */
    public static void flipViews(Context context, final View hideView, final View showView) {
        // Flip Image
        final Animation animToMiddle = AnimationUtils.loadAnimation(context, R.anim.shrink_to_middle_horizontal);
        final Animation animFromMiddle = AnimationUtils.loadAnimation(context, R.anim.expand_from_middle_horizontal);

        Animation.AnimationListener listener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                if (animation == animFromMiddle) {

                    showView.setVisibility(View.VISIBLE);
                } else if (animation == animToMiddle) {
                    hideView.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (animation == animToMiddle) {
                    // Clears whatever showView was running before attaching and starting the
                    // expand stage.
                    showView.clearAnimation();
                    showView.setAnimation(animFromMiddle);
                    showView.startAnimation(animFromMiddle);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };

        animToMiddle.setAnimationListener(listener);
        animFromMiddle.setAnimationListener(listener);
        hideView.clearAnimation();
        hideView.setAnimation(animToMiddle);
        hideView.startAnimation(animToMiddle);

    }

    /**
     * Flips one image view in place with a shrink followed by an expand, sharing one listener.
     * onAnimationStart runs for both stages and sets newResource each time, so the new image is
     * already shown during the shrink. The callback gets null when the shrink ends, at the
     * midpoint of the flip, not when the expand finishes.
     */
    public static void flipImageViewResource(Context context, final ImageView view,
                                             final int newResource, final VPCallback callback) {
        if (view != null) {
            // Flip Image
            final Animation animToMiddle = AnimationUtils.loadAnimation(context, R.anim.shrink_to_middle_horizontal);
            final Animation animFromMiddle = AnimationUtils.loadAnimation(context, R.anim.expand_from_middle_horizontal);

            Animation.AnimationListener listener = new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    view.setImageResource(newResource);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (animation == animToMiddle) {
                        view.clearAnimation();
                        view.setAnimation(animFromMiddle);
                        view.startAnimation(animFromMiddle);

                        if (callback != null) {
                            callback.onPostExecute(null);
                        }
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            };

            animToMiddle.setAnimationListener(listener);
            animFromMiddle.setAnimationListener(listener);
            view.clearAnimation();
            view.setAnimation(animToMiddle);
            view.startAnimation(animToMiddle);
        } else {
            VPLog.w(_TAG, "view is null");
        }
    }

    /**
     * Looks the view up by id in the container and delegates to the view overload.
     */
    public static void expandFromTopVertical(View container, int id) {
        if (container != null) {
            View v = container.findViewById(id);
            expandFromTopVertical(v);
        } else {
            VPLog.w(_TAG, "Warn: container is null");
        }
    }

    /**
     * Grows a view from zero height to its natural height. It measures with the parent's current
     * width as EXACTLY and an UNSPECIFIED height to get the height the content wants, so the
     * parent must be non-null and already laid out. Height is forced to 0 before VISIBLE so the
     * first frame does not show the view at full size.
     */
    public static void expandFromTopVertical(final View v) {
        if (v != null) {
            v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            final int targtetHeight = v.getMeasuredHeight();

            v.getLayoutParams().height = 0;
            v.setVisibility(View.VISIBLE);
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {

                    // Each frame sets height to target × progress, e.g. a 400 px target at
                    // progress 0.25 gives 100 px; the final frame switches to WRAP_CONTENT so the
                    // view can still resize with its content afterwards.
                    v.getLayoutParams().height = interpolatedTime == 1
                            ? ViewGroup.LayoutParams.WRAP_CONTENT
                            : (int) (targtetHeight * interpolatedTime);
                    v.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            // Duration scales with size: target height in dp plus 100 ms, e.g. 300 px at density
            // 2.0 gives 150 + 100 = 250 ms.
            a.setDuration((int) (targtetHeight / v.getContext().getResources().getDisplayMetrics().density) + 100);
            v.startAnimation(a);
        } else {
            VPLog.w(_TAG, "Warn: v is null");
        }
    }

    /**
     * Looks the view up by id and collapses it with no callback.
     */
    public static void collapseToTopVertical(View container, int id) {
        if (container != null) {
            View v = container.findViewById(id);
            collapseToTopVertical(v, null);
        } else {
            VPLog.w(_TAG, "Warn: container is null");
        }
    }

    public static void collapseToTopVertical(final View v) {
        collapseToTopVertical(v, null);
    }

    /**
     * Shrinks the view from its last measured height to zero, then on the final frame sets it GONE
     * and passes the view itself to the callback. The final frame leaves the layout height at the
     * last shrunk value; expandFromTopVertical sets the height itself, so it can still reopen the
     * view.
     */
    public static void collapseToTopVertical(final View v, final VPCallback callback) {
        if (v != null) {
            final int initialHeight = v.getMeasuredHeight();

            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    if (interpolatedTime == 1) {
                        v.setVisibility(View.GONE);

                        if (callback != null) {
                            callback.onPostExecute(v);
                        }
                    } else {
                        // Height counts down from the start: 400 px at progress 0.25 gives 400 −
                        // 100 = 300 px.
                        v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                        v.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            // Same size-based duration as the expand: height in dp plus 100 ms.
            a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density) + 100);
            v.startAnimation(a);
        } else {
            VPLog.w(_TAG, "Warn: v is null");
        }
    }
}
