/*
 * Starts one-shot ObjectAnimator animations on a view's rotation or translationY property. Each
 * call builds and starts a fresh animator, so nothing is kept between calls.
 */
package com.garvoza.client.lib.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations.
 */
public class AnimationUtil {

    public static void rotateView(View v, float from, float to, long duration) {
        ObjectAnimator.ofFloat(v, "rotation", from, to).setDuration(duration).start();
    }

    /** Moves the view from fromY to toY and back. */
    public static void jumpAnimation(float fromY, float toY, long duration, View v, Animator.AnimatorListener l) {
        // The three keyframes fromY, toY and fromY split the duration evenly, so the view ends
        // where it began.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", fromY, toY, fromY).setDuration(duration);
        if (l != null) animator.addListener(l);
        animator.start();
    }
}
