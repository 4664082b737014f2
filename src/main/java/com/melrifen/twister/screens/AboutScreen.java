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

/**
 * Credits screen with links out to website, feedback, rating, sharing and other apps; its stage is
 * rebuilt on every resize.
 */
public class AboutScreen extends SkinScreen {

    private String appName = "Example Studio";
    String websiteUrl = "http://studio.example";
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
        // Must run first: the parent disposes the old stage and creates the one the actors below
        // are added to.
        super.createStage();

        TextureRegionDrawable backgroundDrawable = new TextureRegionDrawable(skin.b("hex"));
        Drawable lightDrawable = backgroundDrawable.a(Color.LIGHT_GRAY);
        // Copies the skin's default style so tinting the menu buttons leaves every other button in
        // the skin unchanged.
        buttonStyle = new ImageTextButton.ImageTextButtonStyle(
                skin.a(ImageTextButton.ImageTextButtonStyle.class));
        buttonStyle.imageUp = lightDrawable;
        buttonStyle.imageDown = backgroundDrawable;
        buttonStyle.downFontColor = Color.WHITE;
        buttonStyle.checkedFontColor = buttonStyle.fontColor = Color.LIGHT_GRAY;

        // Back button
        Table navBar = new Table(skin);
        navBar.e(true);
        TextureRegionDrawable backIcon = new TextureRegionDrawable(skin.b("back"));
        ImageTextButton backButton = new ImageTextButton("About", skin);
        backButton.Q().i(0.75f);
        backButton.N().imageUp = backIcon.a(Color.LIGHT_GRAY);
        backButton.N().imageDown = backIcon;
        backButton.O().a(Theme.active.normal);
        backButton.Q().a(Theme.active.normal);
        backButton.R().b(16.0f).e(24.0f);
        backButton.P().d(16.0f);
        // Doubles the button's current size, so it has to come after the font scale and padding
        // that set that size.
        backButton.c(backButton.n() * 2, backButton.o() * 2);
        backButton.i(24.0f);
        backButton.a(new BackToMenuListener(this));
        // 10 = top-left alignment
        navBar.e(10);
        navBar.e(backButton);
        stage.a(navBar);

        // Content
        Table content = new Table(skin);
        content.e(1);
        content.e(true);

        // The icon cell is 88 units with 8 padding on the sides given, and the version label below
        // is pulled up over it.
        content.U().a(88.0f).d(8.0f).a(8);
        content.T();
        Label iconLabel = new Label(MainGame.getAppVersion(), skin);
        iconLabel.i(0.5f);
        iconLabel.a(Theme.active.small);
        // Negative padding offsets the small version label by a third of its width and 0.42 of its
        // height so it overlaps the icon cell.
        content.e(iconLabel).a(16).f(-iconLabel.n() / 3)
                .e(-iconLabel.o() * 0.42f);
        content.T();

        // App name
        Label nameLabel = (Label) content.a(MainGame.getAppName().toUpperCase()).d(0.0f).f(24.0f).a();
        nameLabel.i(0.75f);
        nameLabel.a(Theme.active.normal);

        // Extra row padding separates the author line from the app name above and the buttons
        // below.
        content.T().c(24.0f).e(16.0f);
        Label authorLabel = new Label("by " + appName, skin);
        authorLabel.i(0.6f);
        authorLabel.a(Theme.active.small);
        content.e(authorLabel);
        content.T();
        content.e(createMenuButton("VISIT WEBSITE", new OpenWebsiteListener(this)));

        content.T();
        content.e(createMenuButton("SEND FEEDBACK", new SendFeedbackListener(this)));

        content.T().c(24.0f).e(16.0f);
        Label feedbackLabel = new Label("support us", skin);
        feedbackLabel.i(0.6f);
        feedbackLabel.a(Theme.active.small);
        content.e(feedbackLabel);

        content.T();
        content.e(createMenuButton("RATE APP", new RateAppListener(this)));

        content.T();
        content.e(createMenuButton("SHARE APP", new ShareAppListener(this)));

        content.T();
        content.e(createMenuButton("MORE APPS", new MoreAppsListener(this)));

        stage.a(content);
    }

    /**
     * All menu buttons share buttonStyle, so createStage must have built it before this is called.
     */
    private ImageTextButton createMenuButton(String label, ClickListener listener) {
        ImageTextButton button = new ImageTextButton(label, buttonStyle);
        button.Q().i(0.5f);
        button.P().f(16.0f).d(8.0f);
        button.Q().a(Theme.active.textbutton);
        button.O().a(Theme.active.textbutton);
        button.a(listener);
        return button;
    }
}
