/*
 * Wraps a DragImageView in an inflated frame with close, flip, scale and rotate buttons, and turns
 * touch gestures into moves, pinch scaling, corner resizing and rotation. The frame (rootView) is
 * the thing being edited: each gesture step changes its position, size or rotation first, and then
 * alignImageToRoot copies the result onto the image, inset by borderWidth on every side.
 * alignRootToImage does the reverse, once at construction, so the frame starts around the image.
 * onTouch picks a mode on the first finger down and routes each later ACTION_MOVE to the matching
 * handler until a finger goes up.
 */
package com.veltalin.layeredimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.evtevex.ryxing.R;

import kotlin.jvm.internal.Intrinsics;

public final class RoleEditOverlay {
    /**
     * The parent ImageLayer receives rootView as a child, and its getMParent supplies the
     * controller that close asks to remove the image.
     */
    private final Context context;
    private final ImageLayer parent;
    private final LayeredImageView controller;
    private final DragImageView imageView;
    private final View rootView;
    private final ControlImageView closeButton;
    private final ControlImageView flipButton;
    private final ControlImageView scaleButton;
    private final ControlImageView rotateButton;

    /**
     * The current gesture: idleMode, or one of the four MODE_ constants chosen on a touch down or
     * a second finger down.
     */
    private int mode;
    // Never assigned, so the idle mode is always 0
    private int idleMode;
    private final int MODE_MOVE;
    private final int MODE_PINCH;
    private final int MODE_RESIZE;
    private final int MODE_ROTATE;

    /**
     * The pointer position from the last processed event. moveByDrag, resizeByDrag and
     * rotateByDrag measure their deltas from it and then overwrite it.
     */
    private PointF lastTouch;
    private PointF pinchMidpoint;
    /**
     * The finger distance at the last accepted pinch step. scaleByPinch divides the new distance
     * by it.
     */
    private float lastDistance;
    private float scale;
    /**
     * Pinch and resize both reject a change unless the frame's width and height each stay above
     * twice this value.
     */
    private final float minSize;
    /**
     * The gap kept between the frame and the image on each side.
     */
    private final float borderWidth;

    public RoleEditOverlay(final Context context, final ImageLayer parent, final DragImageView imageView) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        this.context = context;
        this.parent = parent;
        this.imageView = imageView;
        this.minSize = context.getResources().getDimension(R.dimen.min_size);
        this.borderWidth = context.getResources().getDimension(R.dimen.border_width);
        this.controller = parent.getMParent();
        this.lastTouch = new PointF();
        this.pinchMidpoint = new PointF(0.0f, 0.0f);
        this.lastDistance = 1.0f;
        this.scale = 1.0f;
        // Inflated with no root, so the view gets its layout params only when parent.addView runs
        // below.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.role_controller, null);
        this.closeButton = this.rootView.findViewById(R.id.role_op_close);
        this.flipButton = this.rootView.findViewById(R.id.role_op_flip);
        this.scaleButton = this.rootView.findViewById(R.id.role_op_scale);
        this.rotateButton = this.rootView.findViewById(R.id.role_op_rotation);

        this.MODE_MOVE = 1;
        this.MODE_PINCH = 2;
        this.MODE_RESIZE = 3;
        this.MODE_ROTATE = 4;
        this.mode = this.idleMode;
        this.closeButton.setOnClickListener(v -> onCloseClicked(this, v));
        this.flipButton.setOnClickListener(v -> onFlipClicked(this, v));
        this.scaleButton.setClickable(false);
        // Adding the view must come before alignRootToImage, because that method writes the size
        // into rootView's layout params.
        parent.addView(this.rootView);
        this.alignRootToImage();
    }

    /**
     * Flip replaces the image's original bitmap with the output of BitmapUtils.processBitmap and
     * shows it. checkNotNull throws if no original bitmap has been set.
     */
    private static final void onFlipClicked(RoleEditOverlay overlay, View it) {
        DragImageView imageView = overlay.getImageView();
        Bitmap originalBitmap = imageView.getOriginalBitmap();
        Intrinsics.checkNotNull(originalBitmap);
        imageView.setOriginalBitmap(BitmapUtils.INSTANCE.processBitmap(originalBitmap, true, false));
        imageView.setImageBitmap(imageView.getOriginalBitmap());
    }

    /**
     * Close asks the controller to remove the wrapped image.
     */
    private static final void onCloseClicked(RoleEditOverlay overlay, View it) {
        overlay.getController().removeRole(overlay.getImageView());
    }

    public final LayeredImageView getController() {
        return this.controller;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        int action = event.getActionMasked();
        int pointerCount = event.getPointerCount();
        switch (action) {
            case MotionEvent.ACTION_DOWN:                           // 按下
                // A new down while a gesture is still active is ignored, so the running mode is
                // kept.
                if (this.mode != this.idleMode) {
                    return true;
                }
                this.lastTouch.set(event.getX(), event.getY());
                // The view that received the touch decides the mode: the scale button starts a
                // resize, the rotate button starts a rotation, and any other view starts a move.
                this.mode = (Intrinsics.areEqual(v, this.scaleButton)) ? this.MODE_RESIZE
                        : (Intrinsics.areEqual(v, this.rotateButton)) ? this.MODE_ROTATE
                        : this.MODE_MOVE;
                return true;
            case MotionEvent.ACTION_UP:                             // 抬起
            case MotionEvent.ACTION_CANCEL:                         // 取消
            case MotionEvent.ACTION_POINTER_UP:                     // 第二指抬起
                // Any pointer going up, including just the second finger, or a cancel ends the
                // gesture. A pinch therefore does not fall back to a drag; the user must lift and
                // touch again.
                this.mode = this.idleMode;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Pinching starts only when exactly two pointers are down. A third finger leaves
                // the mode unchanged.
                if (pointerCount != 2) {
                    return true;
                }                                               // 第二指按下
                float dx = event.getX(0) - event.getX(1);
                float dy = event.getY(0) - event.getY(1);
                this.lastDistance = (float) Math.sqrt(dx * dx + dy * dy);
                // Fingers 10 px or closer do not start a pinch. scaleByPinch later divides by
                // lastDistance, and a near-zero value there would make the ratio explode.
                if (this.lastDistance <= 10.0f) {
                    return true;
                }
                this.pinchMidpoint.set(new PointF(event.getX(0) + event.getX(1),
                        event.getY(0) + event.getY(1)));
                this.mode = this.MODE_PINCH;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == this.MODE_MOVE) {
                    this.moveByDrag(event);
                    return true;
                } else if (this.mode == this.MODE_PINCH) {
                    this.scaleByPinch(event);
                    return true;
                } else if (this.mode == this.MODE_RESIZE) {
                    this.resizeByDrag(event);
                    return true;
                } else if (this.mode == this.MODE_ROTATE) {
                    this.rotateByDrag(event);
                    return true;
                } else {
                    return true;
                }
            default:
                return true;
        }
    }

    /**
     * Scales the frame by the ratio of the current finger distance to lastDistance. For example,
     * with lastDistance 100 and a new distance of 120, the scale is 1.2. A 200 px wide frame
     * becomes 240 px, deltaW is 40, and x moves left by 20 so the centre stays put.
     */
    public final boolean scaleByPinch(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.getPointerCount() == 2) {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            float distance = (float) Math.sqrt(dx * dx + dy * dy);
            if (distance > 10.0f) {
                this.scale = distance / this.lastDistance;
                final android.view.ViewGroup.LayoutParams param = this.rootView.getLayoutParams();
                // If the scaled frame would be too small, nothing changes, and lastDistance keeps
                // the last accepted distance. Later ratios are therefore still measured from that
                // step.
                if (param.width * this.scale > this.minSize * 2.0f
                        && param.height * this.scale > this.minSize * 2.0f) {
                    float newWidth = rootView.getLayoutParams().width * this.scale;
                    float newHeight = rootView.getLayoutParams().height * this.scale;
                    float deltaW = newWidth - rootView.getWidth();
                    float deltaH = newHeight - rootView.getHeight();
                    // Keep the view centred while it grows or shrinks
                    float newX = rootView.getX() - deltaW / 2.0f;
                    float newY = rootView.getY() - deltaH / 2.0f;
                    rootView.setX(newX);
                    rootView.setY(newY);
                    android.view.ViewGroup.LayoutParams newParams = rootView.getLayoutParams();
                    newParams.width = (int) newWidth;
                    newParams.height = (int) newHeight;
                    rootView.setLayoutParams(newParams);
                    this.alignImageToRoot();
                    this.lastDistance = distance;
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Shifts the frame by the pointer's movement since the last event, then moves the image with
     * it.
     */
    public final boolean moveByDrag(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        float dx = event.getX() - this.lastTouch.x;
        float dy = event.getY() - this.lastTouch.y;
        float newX = this.rootView.getX() + dx;
        float newY = this.rootView.getY() + dy;
        this.rootView.setX(newX);
        this.rootView.setY(newY);
        this.alignImageToRoot();
        this.lastTouch.set(event.getX(), event.getY());
        return true;
    }

    public final DragImageView getImageView() {
        return this.imageView;
    }

    /**
     * Places the image inside the frame, inset by borderWidth. For example, a frame at (50,50)
     * sized 220x220 with a border of 10 puts the image at (60,60) sized 200x200. The image also
     * takes the frame's rotation.
     */
    public final void alignImageToRoot() {
        final android.view.ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
        float newX = rootView.getX() + this.borderWidth;
        float newY = rootView.getY() + this.borderWidth;
        float newWidth = rootParams.width - 2f * this.borderWidth;
        float newHeight = rootParams.height - 2f * this.borderWidth;
        imageView.setX(newX);
        imageView.setY(newY);
        final android.view.ViewGroup.LayoutParams param = imageView.getLayoutParams();
        param.width = (int) newWidth;
        param.height = (int) newHeight;
        imageView.setLayoutParams(param);
        this.imageView.setRotation(rootView.getRotation());
    }

    /**
     * Grows or shrinks the frame's width and height by the pointer's movement since the last
     * event, keeping the top-left corner fixed.
     */
    public final boolean resizeByDrag(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        PointF point = new PointF(event.getX(), event.getY());

        float newWidth = this.rootView.getMeasuredWidth() + (point.x - this.lastTouch.x);
        float newHeight = this.rootView.getMeasuredHeight() + (point.y - this.lastTouch.y);
        // If either side would fall to twice minSize or below, the step is dropped and lastTouch
        // is not updated. A later valid move then applies the whole movement since the last
        // accepted point.
        if (newWidth > this.minSize * 2.0f && newHeight > this.minSize * 2.0f) {
            final android.view.ViewGroup.LayoutParams param = rootView.getLayoutParams();
            param.width = (int) newWidth;
            param.height = (int) newHeight;
            rootView.setLayoutParams(param);
            this.alignImageToRoot();
            this.lastTouch.set(event.getX(), event.getY());
        }
        return true;
    }

    /**
     * Rotates the frame about its centre by the angle HitTestUtil.angleDelta returns for the
     * previous and current points. That value is added to the frame's rotation, and the image is
     * realigned.
     */
    public final boolean rotateByDrag(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        final PointF center = new PointF(this.rootView.getX() + this.rootView.getMeasuredWidth() / 2,
                this.rootView.getY() + this.rootView.getMeasuredHeight() / 2);
        PointF point = new PointF(event.getX(), event.getY());
        float angle = HitTestUtil.angleDelta(this.lastTouch, point, center);
        Log.d("rotaion", "rotaion=" + angle);
        this.rootView.setRotation(this.rootView.getRotation() + angle);
        this.alignImageToRoot();
        this.lastTouch.set(point);
        return true;
    }

    public final View getRootView() {
        return this.rootView;
    }

    /**
     * The inverse of alignImageToRoot: the frame grows outward from the image by borderWidth on
     * each side. For example, an image at (60,60) sized 200x200 with a border of 10 gives a frame
     * at (50,50) sized 220x220. The frame also copies the image's rotation.
     */
    public final void alignRootToImage() {
        final android.view.ViewGroup.LayoutParams param = imageView.getLayoutParams();
        float newX = imageView.getX() - this.borderWidth;
        float newY = imageView.getY() - this.borderWidth;
        float newWidth = param.width + 2f * this.borderWidth;
        float newHeight = param.height + 2f * this.borderWidth;
        rootView.setX(newX);
        rootView.setY(newY);
        final android.view.ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
        rootParams.width = (int) newWidth;
        rootParams.height = (int) newHeight;
        rootView.setLayoutParams(rootParams);
        this.rootView.setRotation(imageView.getRotation());
    }

}
