/*
 * On click, moves the rating dialog to its store rating question by rewriting the shared label and
 * button texts. The ok button gets the dismiss listener, which asks the platform to rate the app
 * and slides the dialog away. The no button gets the toggle listener in place of the feedback
 * listener.
 */
package com.melrifen.twister;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Switches the {@link RatingDialog} to asking for a store rating
 */
final class RatePromptListener extends ClickListener {
    private RatingDialog dialog;
    private Label label;
    private TextButton okButton;
    private TextButton noButton;
    
    RatePromptListener(
        final RatingDialog dialog,
        final Label label,
        final TextButton okButton,
        final TextButton noButton) {
        this.dialog = dialog;
        this.label = label;
        this.okButton = okButton;
        this.noButton = noButton;
    }
    
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        label.setText("How about a rating on Play Store, then?");
        okButton.setText("Ok, sure");
        okButton.removeListener(dialog.rateListener);
        okButton.addListener(dialog.dismissListener);
        noButton.setText("No, thanks");
        noButton.removeListener(dialog.feedbackListener);
        noButton.addListener(dialog.toggleListener);
    }
}
