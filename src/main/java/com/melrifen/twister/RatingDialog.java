package com.melrifen.twister;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Slightly styled {@link Table} (dialog) asking user to rate the app
 */
public final class RatingDialog extends Table {
    private float slideDistance = 200f;
    /**
     * The constructor parameters are ignored: the mask is forced to 2 and slideDistance stays 200.
     */
    private int slideMask = 2;
    ClickListener toggleListener;
    ClickListener supportListener;
    ClickListener feedbackListener;
    ClickListener dismissListener;
    ClickListener rateListener;
    
    /**
     * The dialog starts offset up by slideDistance and slides down into place after a two second
     * delay.
     */
    public RatingDialog(
    		final float slideDistance,
            final int slideMask,
            final Skin skin) {
        super(skin);
        RatingDialog.this.slideMask = 2;
        RatingDialog.this.toggleListener = new RatingToggleListener(RatingDialog.this);
        e(true);
        e(3);
        U().b(8f);
        
        Label ratingText = new Label("Enjoying the Game?", Y());
        ratingText.i(0.45f);
        ratingText.a(Theme.active.normal);
        ratingText.e(1);
        Cell c1 = e(ratingText);
        // This is a fixed width of 784 units, which is 28 squared.
        c1.b(new Value.Fixed(28f * 28f));
        c1.b(2);
        // This is a fixed height of 84 units, which is 12 times 7.
        T().g().c().b(24f).c(16f).c(new Value.Fixed(12f * 7f));

        final TextButton cancelButton = new TextButton("Not really", Y(), "small");
        final TextButton okButton = new TextButton("Yes!", Y(), "small-fill");
        cancelButton.j(8f);
        okButton.j(8f);
        RatingDialog.this.supportListener =
            new SupportEmailListener(RatingDialog.this);
        RatingDialog.this.feedbackListener =
            new FeedbackPromptListener(RatingDialog.this,
                ratingText,
                okButton,
                cancelButton);
        RatingDialog.this.dismissListener =
            new DismissRatingListener(RatingDialog.this);
        RatingDialog.this.rateListener =
            new RatePromptListener(RatingDialog.this,
                ratingText,
                okButton,
                cancelButton);
        cancelButton.N().i(0.45f);
        cancelButton.N().a(Theme.active.small);
        cancelButton.a(Theme.active.small);
        // Both buttons start on the first prompt. The listeners swap them out as the dialog moves
        // between steps.
        cancelButton.a(feedbackListener);
        e(cancelButton).d(64f);
        okButton.N().i(0.45f);
        okButton.N().a(Color.WHITE);
        okButton.a(Theme.active.button);
        okButton.a(rateListener);
        e(okButton).f(64f);
        a(Actions.a(0f, RatingDialog.this.slideDistance));
        final float slideDelay = 2f;
        a(Actions.a(slideDelay, Actions.a(
                0f,
                -RatingDialog.this.slideDistance,
                1f,
                Interpolation.b)));
    }
    
    /**
     * Slides the dialog away in the direction given by the slide mask.
     */
    public final void slide() {
        final float slideDuration = 0.6f;

        final float tarY = (((slideMask & 2) == 2) ?
                slideDistance
                : -slideDistance);
        
        // Build directional slide action
        final Action slide =
            Actions.a(0f, tarY, slideDuration, Interpolation.a);
        
        final Action show = Actions.b(slideDuration);
        a(Actions.b(slide, show));
        
        // The removal is delayed by the slide duration so the dialog leaves the stage only after
        // it finishes moving.
        a(Actions.a(slideDuration,
            Actions.a()));
    }

}
