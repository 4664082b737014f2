/*
 * On click, moves the rating dialog to its feedback question by rewriting the shared label and
 * button texts. The ok button gets the dialog's support listener in place of its rate listener,
 * and the no button gets the toggle listener in place of this feedback listener.
 */
package com.melrifen.twister;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Switches the {@link RatingDialog} to asking for feedback
 */
final class FeedbackPromptListener extends ClickListener {
    private RatingDialog dialog;
    private Label label;
    private TextButton okButton;
    private TextButton noButton;
    
    FeedbackPromptListener(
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
        label.setText("Would you mind giving us some feedback?");
        okButton.setText("Ok, sure");
        // Swapping rather than adding keeps a single ok click from running both the rate prompt
        // and the support e-mail.
        okButton.removeListener(dialog.rateListener);
        okButton.addListener(dialog.supportListener);
        noButton.setText("No, thanks");
        // The no button drops this very listener, so its next click slides the dialog away instead
        // of rewriting the texts again.
        noButton.removeListener(dialog.feedbackListener);
        noButton.addListener(dialog.toggleListener);
    }
}
