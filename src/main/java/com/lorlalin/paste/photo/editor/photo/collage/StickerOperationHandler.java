/*
 * Serves two sticker-listener interfaces from one class, and the constructor used decides which
 * callbacks work. The Act_Port constructor leaves resultListener and stickerView null, so only
 * onStickerClicked, which uses Act_Port's static fields, can run then.
 */
package com.lorlalin.paste.photo.editor.photo.collage;

import com.lorlalin.paste.photo.editor.photo.collage.morefunction.DrawableSticker;

import app.sticker.StickerView;

/**
 * Tracks which sticker is being edited and removes a sticker's view when it is deleted. Built with
 * the portrait editor (Act_Port), it takes that editor's sticker canvas events instead: a tapped
 * sticker closes the panels over the photo.
 */
public final class StickerOperationHandler implements StickerView.StickerOperationListener,
        com.lorlalin.paste.photo.editor.photo.collage.morefunction.StickerView.OnStickerOperationListener {
    public final StickerView stickerView;
    public final Activity_Square.ResultListener resultListener;
    public final Act_Port portActivity;

    public StickerOperationHandler(Activity_Square.ResultListener resultListener, StickerView stickerView) {
        Activity_Square.ResultListener resultListener2 = resultListener;
        this.resultListener = resultListener2;
        StickerView stickerView2 = stickerView;
        this.stickerView = stickerView2;
        this.portActivity = null;
    }

    public StickerOperationHandler(Act_Port portActivity) {
        this.resultListener = null;
        this.stickerView = null;
        this.portActivity = portActivity;
    }

    @Override
    public void onStickerClicked(DrawableSticker sticker) {
        // Hides the seek bar and bottom filter panels and sets both tutorial flags on Act_Port's
        // static state. The sticker argument is ignored.
        Act_Port.seekBarLayout.setVisibility(android.view.View.GONE);
        Act_Port.tutorialActive = true;
        Act_Port.bottomFilterLayout.setVisibility(android.view.View.GONE);
        Act_Port.tutorialReady = true;
    }

    @Override
    public void onStickerDeleted(DrawableSticker sticker) {
    }

    @Override
    public void onStickerSelected(StickerView mCurrentView) {
        // The old sticker leaves edit mode first, so only one sticker shows edit controls. The
        // tapped one then becomes active, enters edit mode and is raised above its siblings.
        Activity_Square.ResultListener resultListener = this.resultListener;
        resultListener.owner.activeStickerView.setInEdit(false);
        resultListener.owner.activeStickerView = mCurrentView;
        resultListener.owner.activeStickerView.setInEdit(true);
        resultListener.owner.activeStickerView.bringToFront();
    }

    @Override
    public void onStickerEdit() {
    }

    @Override
    public void onStickerDeleted() {
        // The view is removed from both the owner's list and its container. Doing only one would
        // leave a stale list entry or a view still on screen.
        Activity_Square.ResultListener resultListener = this.resultListener;
        resultListener.owner.stickerViews.remove(stickerView);
        resultListener.owner.stickerContainer.removeView(stickerView);
    }
}
