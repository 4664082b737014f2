/*
 * Builds a two-button prompt table that slides into place after a delay and walks the user through
 * a short answer flow. The constructor creates every listener and keeps them in package fields, so
 * the prompt listeners can move them between the two buttons. The ok button first leads to the
 * rating question and the cancel button to the feedback question, and each final answer ends in
 * slide(). slide moves the table away while fading it out, then removes it from its stage, after
 * which isShowing is false.
 */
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
import com.badlogic.gdx.utils.Align;

/**
 * Slightly styled {@link Table} (dialog) asking user to rate the app
 */
public final class RatingDialog extends Table {
    private float slideDistance = 200f;
    /**
     * Bit 2 picks the slide direction: when set the table slides up, when clear it slides down.
     */
    private int slideMask = 2;
    ClickListener toggleListener;
    ClickListener supportListener;
    ClickListener feedbackListener;
    ClickListener dismissListener;
    ClickListener rateListener;
    
    public RatingDialog(
    		final float slideDistance,
            final int slideMask,
            final Skin skin) {
        super(skin);
        this.slideMask = 2;
        this.toggleListener = new RatingToggleListener(this);
        setFillParent(true);
        align(3);
        defaults().space(8f);
        
        Label ratingText = new Label("Enjoying the Game?", getSkin());
        ratingText.setFontScale(0.45f);
        ratingText.setColor(Theme.active.normal);
        ratingText.setAlignment(Align.center);
        Cell c1 = add(ratingText);
        // Fixes the prompt cell at 28 × 28 = 784 units wide, spanning both button columns.
        c1.width(new Value.Fixed(28f * 28f));
        c1.colspan(2);
        // Row defaults for the buttons: equal-sized cells that fill their width, 24 apart and 16
        // below the text, each 12 × 7 = 84 units tall.
        row().uniform().fillX().space(24f).padTop(16f).height(new Value.Fixed(12f * 7f));

        final TextButton cancelButton = new TextButton("Not really", getSkin(), "small");
        final TextButton okButton = new TextButton("Yes!", getSkin(), "small-fill");
        cancelButton.padBottom(8f);
        okButton.padBottom(8f);
        this.supportListener =
            new SupportEmailListener(this);
        // Both prompt listeners hold the label and both buttons so they can rewrite the texts and
        // swap listeners in place.
        this.feedbackListener =
            new FeedbackPromptListener(this,
                ratingText,
                okButton,
                cancelButton);
        this.dismissListener =
            new DismissRatingListener(this);
        this.rateListener =
            new RatePromptListener(this,
                ratingText,
                okButton,
                cancelButton);
        cancelButton.getLabel().setFontScale(0.45f);
        cancelButton.getLabel().setColor(Theme.active.small);
        cancelButton.setColor(Theme.active.small);
        cancelButton.addListener(feedbackListener);
        add(cancelButton).padLeft(64f);
        okButton.getLabel().setFontScale(0.45f);
        okButton.getLabel().setColor(Color.WHITE);
        okButton.setColor(Theme.active.button);
        okButton.addListener(rateListener);
        add(okButton).padRight(64f);
        // First an instant shift up by slideDistance, then, after two seconds, a one-second move
        // back down. With 200, the table starts 200 units above its layout spot and settles there
        // three seconds after construction.
        addAction(Actions.moveBy(0f, this.slideDistance));
        final float slideDelay = 2f;
        addAction(Actions.delay(slideDelay, Actions.moveBy(
                0f,
                -this.slideDistance,
                1f,
                Interpolation.pow2)));
    }
    
    /**
     * Slides the dialog away in the direction given by the slide mask.
     */
    public final void slide() {
        final float slideDuration = 0.6f;

        // Example: mask 2 gives 2 & 2 = 2, so the table moves up by slideDistance; a mask without
        // that bit moves it down.
        final float tarY = (((slideMask & 2) == 2) ?
                slideDistance
                : -slideDistance);
        
        // Build directional slide action
        final Action slide =
            Actions.moveBy(0f, tarY, slideDuration, Interpolation.fade);
        
        final Action show = Actions.fadeOut(slideDuration);
        addAction(Actions.parallel(slide, show));
        
        // Removal waits the full 0.6 seconds so the slide and the fade finish first.
        addAction(Actions.delay(slideDuration,
            Actions.removeActor()));
    }
    
    /**
     * True while the dialog is on a stage.
     */
    public boolean isShowing() {
        return getStage() != null;
    }

}
