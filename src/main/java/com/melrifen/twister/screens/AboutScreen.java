/*
 * Builds the about page as a scene2d stage: a top-left back button, then a centered column with
 * the version, app name, author credit and five action buttons, each wired to a listener that is
 * given this screen. The stage is rebuilt in createStage, which the base class calls on each
 * resize, so every widget here is recreated then. The back key and the back button both return to
 * the main menu.
 */
package com.melrifen.twister.screens;

import com.melrifen.twister.MainGame;
import com.melrifen.twister.SaveStorage;
import com.melrifen.twister.Theme;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class AboutScreen extends SkinScreen {

    private String appName = "Example Studio";
    /**
     * Package-visible so the website listener can read it when its button is clicked.
     */
    String websiteUrl = "http://studio.example";
    /**
     * Shared by every action button; it is set in createStage before any createMenuButton call, so
     * the buttons built in one pass share one style object.
     */
    private ImageTextButton.ImageTextButtonStyle buttonStyle;

    public AboutScreen() {
        SaveStorage.logBlank();
    }

    @Override
    public final void onBack() {
        MainGame.showScreen(MainMenuScreen.class);
    }

    @Override
    public final void createStage() {
        // Must run first: it replaces the stage, and the actors below are added to the new one.
        super.createStage();

        TextureRegionDrawable backgroundDrawable = new TextureRegionDrawable(skin.getRegion("hex"));
        Drawable lightDrawable = backgroundDrawable.tint(Color.LIGHT_GRAY);
        // Copies the skin's default style so the tinted images below change only these buttons,
        // not other widgets that use the skin's default.
        buttonStyle = new ImageTextButton.ImageTextButtonStyle(
                skin.get(ImageTextButton.ImageTextButtonStyle.class));
        buttonStyle.imageUp = lightDrawable;
        buttonStyle.imageDown = backgroundDrawable;
        buttonStyle.downFontColor = Color.WHITE;
        buttonStyle.checkedFontColor = buttonStyle.fontColor = Color.LIGHT_GRAY;

        // Back button
        Table navBar = new Table(skin);
        navBar.setFillParent(true);
        TextureRegionDrawable backIcon = new TextureRegionDrawable(skin.getRegion("back"));
        ImageTextButton backButton = new ImageTextButton("About", skin);
        backButton.getLabel().setFontScale(0.75f);
        backButton.getStyle().imageUp = backIcon.tint(Color.LIGHT_GRAY);
        backButton.getStyle().imageDown = backIcon;
        backButton.getImage().setColor(Theme.active.normal);
        backButton.getLabel().setColor(Theme.active.normal);
        backButton.getLabelCell().space(16.0f).padBottom(24.0f);
        backButton.getImageCell().padLeft(16.0f);
        // Doubles the preferred size measured from the label and icon, e.g. 100 by 40 becomes 200
        // by 80, which enlarges the touch area.
        backButton.setSize(backButton.getWidth() * 2, backButton.getHeight() * 2);
        backButton.pad(24.0f);
        backButton.addListener(new BackToMenuListener(this));
        navBar.align(Align.topLeft);
        navBar.add(backButton);
        stage.addActor(navBar);

        // Content
        Table content = new Table(skin);
        content.align(Align.center);
        content.setFillParent(true);

        // Defaults apply to every cell added after this, so each row is left-aligned, at least 88
        // wide and padded 8 on the left unless a cell overrides it.
        content.defaults().minWidth(88.0f).padLeft(8.0f).align(Align.left);
        content.row();
        Label iconLabel = new Label(MainGame.getAppVersion(), skin);
        iconLabel.setFontScale(0.5f);
        iconLabel.setColor(Theme.active.small);
        // Negative padding lets the small version label overlap the name below: a label 60 wide
        // and 20 high gets padRight -20 and padBottom -8.4.
        content.add(iconLabel).align(Align.right).padRight(-iconLabel.getWidth() / 3)
                .padBottom(-iconLabel.getHeight() * 0.42f);
        content.row();

        // App name
        Label nameLabel = content.add(MainGame.getAppName().toUpperCase()).padLeft(0.0f).padRight(24.0f).getActor();
        nameLabel.setFontScale(0.75f);
        nameLabel.setColor(Theme.active.normal);

        content.row().padTop(24.0f).padBottom(16.0f);
        Label authorLabel = new Label("by " + appName, skin);
        authorLabel.setFontScale(0.6f);
        authorLabel.setColor(Theme.active.small);
        content.add(authorLabel);
        content.row();
        content.add(createMenuButton("VISIT WEBSITE", new OpenWebsiteListener(this)));

        content.row();
        content.add(createMenuButton("SEND FEEDBACK", new SendFeedbackListener(this)));

        content.row().padTop(24.0f).padBottom(16.0f);
        Label feedbackLabel = new Label("support us", skin);
        feedbackLabel.setFontScale(0.6f);
        feedbackLabel.setColor(Theme.active.small);
        content.add(feedbackLabel);

        content.row();
        content.add(createMenuButton("RATE APP", new RateAppListener(this)));

        content.row();
        content.add(createMenuButton("SHARE APP", new ShareAppListener(this)));

        content.row();
        content.add(createMenuButton("MORE APPS", new MoreAppsListener(this)));

        stage.addActor(content);
    }

    private ImageTextButton createMenuButton(String label, ClickListener listener) {
        ImageTextButton button = new ImageTextButton(label, buttonStyle);
        button.getLabel().setFontScale(0.5f);
        button.getImageCell().padRight(16.0f).padLeft(8.0f);
        button.getLabel().setColor(Theme.active.textbutton);
        button.getImage().setColor(Theme.active.textbutton);
        button.addListener(listener);
        return button;
    }
}
