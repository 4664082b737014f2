/*
 * Shows the end-of-round overlay. buildUi, which the base class reruns on each resize, lays out a
 * three-column table with a title, the score, and exit and restart buttons over the dimmed
 * backdrop. showResult stores the finished GameMode and shows the overlay; once a stage exists, it
 * refreshes the score, replays the grow animations, picks the title and plays the game-over sound.
 * hide restores input through the base class and then calls start and reset on the stored result.
 * So showResult must have run before any path hides this overlay, including the backdrop and the
 * back keys.
 */
package com.melrifen.twister;

import com.melrifen.twister.board.GameMode;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

/**
 * Displays score and high score information on top of a semi-transparent
 * background.
 */
public final class GameOverScreen extends Overlay {
    private Label titleLabel;
    private Label bestLabel;
    private Container titleContainer;
    private Container bestContainer;
    
    private String highScoreText = "HIGH SCORE!";
    private String gameOverText = "GAME OVER";
    
    /**
     * Null until showResult; the restart listener reads it and hide dereferences it.
     */
    GameMode result;
    
    @Override
    public final void buildUi() {
        super.buildUi();
        
        // Layout info text in a table centered on screen
        Table table = new Table(skin);
        table.setFillParent(true);
        
        // High score or game over
        {
            // The title row spans all three columns of the button row below: exit, an empty spacer
            // and restart.
            table.row().colspan(3);
            
            titleLabel = new Label("", skin);
            
            titleLabel.setAlignment(Align.center);
            // High score?
            if (isHighScore()) {
                showHighScoreText();
            } else {
                showGameOverText();
            }
            // The container must have transform on to draw with the scale that showResult
            // animates; without it the scale actions show no effect.
            titleContainer = new Container<>(titleLabel);
            titleContainer.setTransform(true);
            table.add(titleContainer);
        }
        
        // Score label
        table.row().colspan(3).space(48f);
        {
            bestLabel = new Label("", skin);
            // buildUi can run before any result is set, for example on the first resize, and then
            // the score stays empty until showResult fills it.
            if (result != null) {
                bestLabel.setText(Long.toString(result.score));
            }
            bestLabel.setAlignment(Align.center);
            bestLabel.setColor(Theme.active.best);
            bestLabel.setFontScale(1.333f);
            bestContainer = new Container<>(bestLabel);
            bestContainer.setTransform(true);
            table.add(bestContainer);
        }
        
        // Exit button with image
        table.row().padRight(24f).padLeft(24f).padTop(64f);
        {
            ImageButton exitButton = createButton("exit", Color.RED);
            exitButton.addListener(new GameOverExitListener(this));
            // Expanding both outer cells and aligning them right and left pulls the two buttons in
            // toward the empty middle cell.
            table.add(exitButton).expandX().align(Align.right);
        }
        
        // Restart button with image
        table.add();
        {
            ImageButton restartButton = createButton("restart", Color.GREEN);
            restartButton.addListener(new GameOverRestartListener(this));
            table.add(restartButton).expandX().align(Align.left);
        }
        
        stage.addActor(table);
    }
    
    private void showGameOverText() {
        titleLabel.setText(gameOverText);
        titleLabel.setColor(Color.WHITE);
    }
    
    private void showHighScoreText() {
        titleLabel.setText(highScoreText);
        titleLabel.setColor(Color.YELLOW);
    }
    
    private boolean isHighScore() {
        // A high score needs a previous best above zero and a strictly higher score. Score 120
        // with best 100 gives true, 100 with 100 gives false, and any score with best 0 gives
        // false.
        return ((result != null) && ((result.bestScore > 0) && (result.score > result.bestScore)));
    }
    
    public final void showResult(final GameMode result) {
        this.result = result;
        super.show();
        
        // Animate score and title
        if (stage != null) {
            // Update score label, if result exists
            if (this.result != null) {
                bestLabel.setText(Long.toString(this.result.score));
            }
            
            // Set scaling origin for score text and scale it up
            bestContainer.setOrigin(bestContainer.getPrefWidth() / 2, bestContainer.getPrefHeight() / 2);
            // The instant scale is added first so that, within the same act, it sets 0.001 before
            // the timed scale reads its start value. The score then grows back to full size over
            // two seconds with an elastic overshoot.
            bestContainer.addAction(Actions.scaleTo(0.001f, 0.001f));
            final float tooltipScaleDuration = 2.00f;
            bestContainer.addAction(Actions.scaleTo(1f, 1f, tooltipScaleDuration, Interpolation.elasticOut));
            if (isHighScore()) {
                showHighScoreText();
                
                // Set scaling origin for title text and scale it up after a delay
                titleContainer.setOrigin(titleContainer.getPrefWidth() / 2, titleContainer.getPrefHeight() / 2);
                // Squashes the title to 0.001 wide and 0.2 tall; after a one-second pause it
                // bounces back to full size over one second.
                titleContainer.addAction(Actions.scaleTo(0.001f, 0.2f));
                titleContainer.addAction(Actions.sequence(Actions.delay(1.0f),
                        Actions.scaleTo(1f, 1f, 1.00f, Interpolation.bounceOut)));
            } else {
                showGameOverText();
            }
            
            SoundManager.play(SoundEffect.gameover);
        }
    }
    
    @Override
    public final void hide() {
        super.hide();
        // Reset board and clear game state again
        result.start();
        result.reset();
    }
}
