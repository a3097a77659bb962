/*
 * Drives the assistant screen's views from an AsrPresenter and hands user input back to it.
 * initWidget finds and styles the widgets and registers the fragment as the float ball's listener.
 * Mic clicks, long presses, docking and editor actions go out to the presenter or as broadcasts.
 * The presenter calls back through setState, setPartialText, setResultText and showError. Every
 * widget field must be assigned by initWidget before any of these run, since each access checks
 * the field and throws an uninitialized-property exception when it is null. onResume resets the
 * screen to NORMAL with empty texts, and onPause, onStop and onDestroy release or park the speech
 * side.
 */
package com.normevia.assistant.assistant.fragment;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.receiver.BroadcastRegistrar;
import app.speech.NluManager;
import app.voice.assistant.ColorIds;
import app.voice.assistant.DrawableIds;
import app.voice.assistant.LayoutIds;
import app.resources.strings.ViewIds;
import app.assistant.presenter.AsrPresenter;
import app.assistant.view.AsrView;
import app.assistant.state.AssistantState;
import app.animation.SlideAnimation;

import com.evtaza.app.theme.AppConfigHolder;
import com.evtaza.utils.ColorUtil;
import com.evtaza.utils.DimenUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.ScaleUtils;
import com.evtaza.utils.ScreenUtils;
import com.normevia.assistant.accessbility.PopooAccessibilityService;
import com.normevia.assistant.accessbility.floatball.FloatBallView;
import com.normevia.assistant.app.AppConfig;
import com.normevia.assistant.app.settings.AssistantSettings;
import com.normevia.assistant.app.widget.PointToLineRotate;
import com.normevia.assistant.app.widget.Sharingan;
import com.normevia.assistant.idea.fragment.IdeaFragment;
import com.normevia.withu.activity.AccessibilityConfig;
import com.normevia.withu.app.mvpbase.MVPBaseFragment;
import com.normevia.withu.dialog.DialogHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serves as the presenter's AsrView and as the FloatBallView.Listener that initWidget registers on
 * the ball, so the ball's gestures arrive at onClick, onLongPress and the four onDock methods.
 */
public class AssistantFragment extends MVPBaseFragment<AsrView, AsrPresenter> implements AsrView, FloatBallView.Listener {
    /**
     * The public widget fields stay null until initWidget assigns them from the layout. The
     * getters and state methods throw through Intrinsics if one is read earlier.
     */
    @NotNull
    public FloatBallView floatBallView;
    @NotNull
    public Sharingan sharingan;
    @NotNull
    public PointToLineRotate pointToLineRotate;
    @NotNull
    public EditText etPopooInput;
    @NotNull
    public TextView tvUserSay;
    @NotNull
    public TextView tvPopooSay;

    /**
     * Taken from the layout in initWidget without a null check and only exposed through
     * getRecyclerBackground, so callers must handle null.
     */
    @Nullable
    private ImageView recyclerBackground;

    /**
     * showError posts this to tvPopooSay to blank both text lines. setPartialText, setResultText
     * and onClick remove it first, so a clear still pending from an earlier error cannot wipe text
     * written later.
     */
    private final Runnable clearTextsRunnable = new Runnable() {
        @Override
        public final void run() {
            AssistantFragment.this.setResultText("");
            AssistantFragment.this.setPartialText("");
        }
    };

    /**
     * Starts as a fresh AsrPresenter; setPresenter can swap it, and getPresenter returns whatever
     * is current.
     */
    @NotNull
    private AsrPresenter presenter = new AsrPresenter();

    /**
     * Maps view id to View for _$_findCachedViewById. It is created lazily on first lookup and
     * emptied in onDestroyView, so no view from a destroyed hierarchy is handed out.
     */
    private HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if(cache != null) {
            cache.clear();
        }
    }

    /**
     * On a cache miss it searches the current root view and stores the result. If the fragment has
     * no view yet it returns null and stores nothing. A null result from findViewById is stored
     * too, but it reads back as a miss, so that id is searched again on every call.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View)this._$_findViewCache.get(id);
        if(view == null) {
            View root = this.getView();
            if(root == null) {
                return null;
            }

            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @NotNull
    @Override
    public CharSequence getInputText() {
        // Intrinsics throws if the EditText has no Editable, which keeps the non-null contract of
        // the return type.
        Editable text = this.etPopooInput.getText();
        Intrinsics.checkExpressionValueIsNotNull(text, "etPopooInput.text");
        return (CharSequence)text;
    }

    @Override
    protected void setPresenter(@NotNull AsrPresenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "<set-?>");
        this.presenter = presenter;
    }

    /**
     * Stores the state in AssistantSettings before touching any view, then sets the float ball's
     * status and the visibility of the three overlays. Only LISTENING shows the sharingan view and
     * only THINKING shows the rotating view. The input box is hidden only by LISTENING and shown
     * only by EDITING; THINKING, NORMAL, SPEAKING and NONE leave it as the previous state set it.
     */
    @Override
    public void setState(@NotNull AssistantState popooStatus) {
        Intrinsics.checkParameterIsNotNull(popooStatus, "popooStatus");
        AssistantSettings.INSTANCE.setNavigationMode(popooStatus);
        switch(popooStatus) {
            case LISTENING: {
                PointToLineRotate rotate = this.pointToLineRotate;
                if(rotate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pointToLineRotate");
                    throw null;
                }
                rotate.setVisibility(View.GONE);
                // LISTENING hides the input and EDITING shows it again.
                EditText input = this.etPopooInput;
                if(input == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etPopooInput");
                    throw null;
                }
                input.setVisibility(View.GONE);
                FloatBallView ball = this.floatBallView;
                if(ball == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("floatBallView");
                    throw null;
                }
                ball.setStatus(AssistantState.LISTENING);
                Sharingan eye = this.sharingan;
                if(eye == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharingan");
                    throw null;
                }
                eye.setVisibility(View.VISIBLE);
                break;
            }
            case THINKING: {
                Sharingan eye = this.sharingan;
                if(eye == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharingan");
                    throw null;
                }
                eye.setVisibility(View.GONE);
                FloatBallView ball = this.floatBallView;
                if(ball == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("floatBallView");
                    throw null;
                }
                ball.setStatus(AssistantState.THINKING);
                PointToLineRotate rotate = this.pointToLineRotate;
                if(rotate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pointToLineRotate");
                    throw null;
                }
                rotate.setVisibility(View.VISIBLE);
                break;
            }
            case EDITING: {
                Sharingan eye = this.sharingan;
                if(eye == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharingan");
                    throw null;
                }
                eye.setVisibility(View.GONE);
                FloatBallView ball = this.floatBallView;
                if(ball == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("floatBallView");
                    throw null;
                }
                ball.setStatus(AssistantState.EDITING);
                this.etPopooInput.setVisibility(View.VISIBLE);
                PointToLineRotate rotate = this.pointToLineRotate;
                if(rotate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pointToLineRotate");
                    throw null;
                }
                rotate.setVisibility(View.GONE);
                break;
            }
            // SPEAKING shares NORMAL's branch, so while speaking the ball gets status NORMAL and
            // no overlay is visible.
            case NORMAL:
            case SPEAKING: {
                Sharingan sharingan = this.sharingan;
                if(sharingan == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharingan");
                    throw null;
                }
                sharingan.setVisibility(View.GONE);
                PointToLineRotate rotate = this.pointToLineRotate;
                if(rotate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pointToLineRotate");
                    throw null;
                }
                rotate.setVisibility(View.GONE);
                FloatBallView ball = this.floatBallView;
                if(ball == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("floatBallView");
                    throw null;
                }
                ball.setStatus(AssistantState.NORMAL);
                break;
            }
            // NONE hides the same overlays as NORMAL but puts the ball in its own NONE status, the
            // same status onStop sets.
            case NONE: {
                Sharingan eye = this.sharingan;
                if(eye == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharingan");
                    throw null;
                }
                eye.setVisibility(View.GONE);
                FloatBallView ball = this.floatBallView;
                if(ball == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("floatBallView");
                    throw null;
                }
                ball.setStatus(AssistantState.NONE);
                PointToLineRotate rotate = this.pointToLineRotate;
                if(rotate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pointToLineRotate");
                    throw null;
                }
                rotate.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public void setInputText(@NotNull CharSequence text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        EditText input = this.etPopooInput;
        if(input == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etPopooInput");
            throw null;
        } else {
            input.setText(text);
        }
    }

    /**
     * Called by the EditText's editor-action listener from initWidget. The presenter's boolean is
     * returned to the EditText as the consumed flag for that IME action.
     */
    public final boolean handleEditorAction(@NotNull TextView v, int actionId, @Nullable KeyEvent event) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        return this.getPresenter().onEditorAction(v, actionId, event);
    }

    /**
     * Swaps the view in the ViewIds.replace container for a new IdeaFragment. When the fragment
     * has no activity, no transaction is built and nothing is replaced.
     */
    @Override
    public void clear() {
        FragmentManager fragmentManager;
        FragmentActivity activity = this.getActivity();
        FragmentTransaction transaction = (activity != null && (fragmentManager = activity.getSupportFragmentManager()) != null) ? fragmentManager.beginTransaction() : null;
        if (transaction != null) {
            transaction.replace(ViewIds.replace, IdeaFragment.Companion.newInstance());
        }

        if(transaction != null) {
            transaction.commit();
        }

    }

    /**
     * Partial results go to tvPopooSay, the same line showError writes to. Cancelling the pending
     * clear first keeps an earlier error's timer from blanking the new text.
     */
    @Override
    public void setPartialText(@NotNull CharSequence text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView say = this.tvPopooSay;
        if(say == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvPopooSay");
            throw null;
        }
        say.removeCallbacks(this.clearTextsRunnable);
        TextView popooSay = this.tvPopooSay;
        if(popooSay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvPopooSay");
            throw null;
        }
        popooSay.setText(text);
    }

    @NotNull
    @Override
    public View getRecognizeView() {
        FloatBallView ball = this.floatBallView;
        if(ball == null) {
            Intrinsics.throwUninitializedPropertyAccessException("floatBallView");
        }

        FloatBallView view = ball;
        return (View)view;
    }

    /**
     * A tap on the ball cancels any pending clear so the texts stay while the presenter's
     * onMicClicked handles the new interaction.
     */
    @Override
    public void onClick() {
        TextView say = this.tvPopooSay;
        if(say == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvPopooSay");
            throw null;
        } else {
            say.removeCallbacks(this.clearTextsRunnable);
            AsrPresenter presenter = this.getPresenter();
            FloatBallView ball = this.floatBallView;
            if(ball == null) {
                Intrinsics.throwUninitializedPropertyAccessException("floatBallView");
                throw null;
            } else {
                presenter.onMicClicked(ball);
            }
        }
    }

    /**
     * Forces NORMAL first so no listening or thinking overlay remains over the error text.
     * Removing before posting keeps only one clear pending, so repeated errors restart the window:
     * errors at 0 s and 2 s leave the texts until 5 s.
     */
    @Override
    public void showError(@NotNull CharSequence text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.setState(AssistantState.NORMAL);
        TextView say = this.tvPopooSay;
        if(say == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvPopooSay");
            throw null;
        }
        say.setText(text);
        say = this.tvPopooSay;
        if(say == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvPopooSay");
            throw null;
        }
        say.removeCallbacks(this.clearTextsRunnable);
        say = this.tvPopooSay;
        if(say == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvPopooSay");
            throw null;
        }
        // Clear both texts again after three seconds
        say.postDelayed(this.clearTextsRunnable, 3000L);
    }

    /**
     * A long press on the ball is routed to the presenter's settings handling, with the ball
     * passed along.
     */
    @Override
    public void onLongPress() {
        AsrPresenter presenter = this.getPresenter();
        FloatBallView ball = this.floatBallView;
        if(ball == null) {
            Intrinsics.throwUninitializedPropertyAccessException("floatBallView");
            throw null;
        } else {
            presenter.onSettingsClicked(ball);
        }
    }

    /**
     * Each dock handler first offers the accessibility-permission dialog and swallows any
     * exception it throws, so the broadcast after it is always sent. The four handlers differ only
     * in the action string.
     */
    @Override
    public void onDockBottom() {
        try {
            FragmentActivity activity = this.getActivity();
            DialogHelper.showAccessibilityPermission(activity, PopooAccessibilityService.class, null);
        } catch (Exception ignored) {
        }

        BroadcastRegistrar registrar = BroadcastRegistrar.getInstance();
        registrar.setAction("com.normevia.floatball.ondown");
        registrar.send();
    }

    /**
     * Final recognition results go to tvUserSay, while partial text goes to tvPopooSay. Both
     * cancel the same pending clear.
     */
    @Override
    public void setResultText(@NotNull CharSequence text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView say = this.tvPopooSay;
        if(say == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvPopooSay");
            throw null;
        }
        say.removeCallbacks(this.clearTextsRunnable);
        TextView userSay = this.tvUserSay;
        if(userSay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvUserSay");
            throw null;
        }
        userSay.setText(text);
    }

    @Override
    public void onDockTop() {
        try {
            FragmentActivity activity = this.getActivity();
            DialogHelper.showAccessibilityPermission(activity, PopooAccessibilityService.class, null);
        } catch (Exception ignored) {
        }

        BroadcastRegistrar registrar = BroadcastRegistrar.getInstance();
        registrar.setAction("com.normevia.floatball.onup");
        registrar.send();
    }

    @Override
    @NotNull
    protected AsrPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void onDockLeft() {
        try {
            FragmentActivity activity = this.getActivity();
            DialogHelper.showAccessibilityPermission(activity, PopooAccessibilityService.class, null);
        } catch (Exception ignored) {
        }

        BroadcastRegistrar registrar = BroadcastRegistrar.getInstance();
        registrar.setAction("com.normevia.floatball.onleft");
        registrar.send();
    }

    @Override
    public void onDockRight() {
        try {
            FragmentActivity activity = this.getActivity();
            DialogHelper.showAccessibilityPermission(activity, PopooAccessibilityService.class, null);
        } catch (Exception ignored) {
        }

        BroadcastRegistrar registrar = BroadcastRegistrar.getInstance();
        registrar.setAction("com.normevia.floatball.onright");
        registrar.send();
    }

    /**
     * Order matters: every widget field is assigned before updateGuidelineHeight and applyTheme,
     * which read them, and before the ball gets its listener and NORMAL status. Pulsing is on only
     * when both AppConfig flags are true; the breath flag is not read at all when the first is
     * false.
     */
    @Override
    public void initWidget(@NotNull View layout) {
        Intrinsics.checkParameterIsNotNull(layout, "layout");
        super.initWidget(layout);
        this.recyclerBackground = layout.findViewById(ViewIds.ivBgRecyclerview);
        View view = layout.findViewById(ViewIds.floatBallView);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.floatBallView)");
        this.floatBallView = (FloatBallView)view;
        FloatBallView ball = this.floatBallView;
        if(ball == null) {
            Intrinsics.throwUninitializedPropertyAccessException("floatBallView");
            throw null;
        } else {
            AppConfig config = AppConfig.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(config, "PopooConfig.getInstance()");
            boolean popooBool = false;
            if (config.isPopooEnabled()) {
                config = AppConfig.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(config, "PopooConfig.getInstance()");
                popooBool = config.isPopooBreathEnabled();
            }
            // popooBool stays false unless the enabled check passed and the breath setting
            // returned true.
            ball.setPulseEnabled(popooBool);
            view = layout.findViewById(ViewIds.sharingan);
            Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.sharingan)");
            this.sharingan = (Sharingan)view;
            view = layout.findViewById(ViewIds.pointToLineRotate);
            Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.pointToLineRotate)");
            this.pointToLineRotate = (PointToLineRotate)view;
            view = layout.findViewById(ViewIds.etPopooInput);
            Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.etPopooInput)");
            this.etPopooInput = (EditText)view;
            view = layout.findViewById(ViewIds.tvUserSay);
            Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.tvUserSay)");
            this.tvUserSay = (TextView)view;
            view = layout.findViewById(ViewIds.tvPopooSay);
            Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.tvPopooSay)");
            this.tvPopooSay = (TextView)view;
            EditText input = this.etPopooInput;
            if(input == null) {
                Intrinsics.throwUninitializedPropertyAccessException("etPopooInput");
                throw null;
            } else {
                input.setOnEditorActionListener((TextView.OnEditorActionListener)(new TextView.OnEditorActionListener() {
                    @Override
                    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                        AssistantFragment fragment = AssistantFragment.this;
                        Intrinsics.checkExpressionValueIsNotNull(textView, "textView");
                        return fragment.handleEditorAction(textView, actionId, keyEvent);
                    }
                }));
                RecyclerView recyclerView = layout.findViewById(ViewIds.recyclerView);
                int screenHeight = ScreenUtils.getScreenHeight(this.getActivity());
                // getView(id) may return null, and then the margin step is skipped. Otherwise the
                // top view's bottom margin becomes a tenth of the screen height, truncated: 2340
                // px gives 234.
                view = this.getView(ViewIds.top);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)(view != null ? view.getLayoutParams() : null);
                if(params != null) {
                    params.bottomMargin =(int)((double)screenHeight * 0.1D);
                }

                // Both calls read widget fields, so they must follow the findViewById assignments
                // above.
                this.updateGuidelineHeight();
                this.applyTheme();
                ball = this.floatBallView;
                if(ball == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("floatBallView");
                    throw null;
                } else {
                    ball.setListener((FloatBallView.Listener)this);
                    ball = this.floatBallView;
                    if(ball == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("floatBallView");
                        throw null;
                    } else {
                        ball.setStatus(AssistantState.NORMAL);
                        ball = this.floatBallView;
                        if(ball == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("floatBallView");
                            throw null;
                        } else {
                            AccessibilityConfig accessibilityConfig = AccessibilityConfig.getInstance();
                            Intrinsics.checkExpressionValueIsNotNull(accessibilityConfig, "AccessbilityConfig.getInstance()");
                            boolean isBreatheBallGestureEnabled = accessibilityConfig.isBreatheBallGestureEnabled();
                            // Dragging the ball follows the gesture flag in AccessibilityConfig.
                            // It is read once here, so a later change is not picked up while this
                            // view exists.
                            ball.setDraggable(isBreatheBallGestureEnabled);
                            View interceptView = layout.findViewById(ViewIds.interceptView);
                            // Gives the intercept view the shared no-op listener, making it
                            // clickable so taps on it go no further.
                            interceptView.setOnClickListener(InterceptClickListener.INSTANCE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Kotlin-style accessor. It reports a null ball through Intrinsics before returning it.
     */
    @NotNull
    public final FloatBallView getFloatBallView() {
        FloatBallView ball = this.floatBallView;
        if (ball == null){
            Intrinsics.throwUninitializedPropertyAccessException("floatBallView");
        }
        return ball;
    }

    @Nullable
    public final ImageView getRecyclerBackground() {
        return this.recyclerBackground;
    }

    /**
     * Runs once from initWidget with the current AppConfigHolder value. A theme change afterwards
     * is not reapplied by onConfigurationChanged.
     */
    public void applyTheme() {
        // Dark mode uses the white variant, otherwise the black one
        if (isDarkMode()) {
            applyLightTheme();
        } else {
            applyDarkTheme();
        }
    }

    @Override
    protected int layoutResId() {
        return LayoutIds.activity_assistant;
    }

    /**
     * Paints the ball and the big-ball drawable with the resolved black color. sharingan and
     * pointToLineRotate receive ColorIds.black itself rather than a color from
     * ResourceUtils.getColor. Both text lines take the app theme color through withAlphaDark.
     */
    protected final void applyDarkTheme() {
        int color =  AppConfigHolder.getThemeColor();
        FloatBallView ball = this.floatBallView;
        if (ball == null){
            Intrinsics.throwUninitializedPropertyAccessException("floatBallView");
        }
        int black = ResourceUtils.getColor(ColorIds.black);
        ball.setBallColor(black);
        ball = this.floatBallView;
        if (ball == null){
            Intrinsics.throwUninitializedPropertyAccessException("floatBallView");
        }
        Drawable tintDrawable = ScaleUtils.getTintedDrawable(DrawableIds.icon_big_ball, ResourceUtils.getColor(ColorIds.black));
        Intrinsics.checkExpressionValueIsNotNull(tintDrawable, "DrawableUtils.tintDrawab\u2026.getColor(R.color.black))");
        ball.setBigBallDrawable(tintDrawable);
        Sharingan sharingan = this.sharingan;
        if (sharingan == null){
            Intrinsics.throwUninitializedPropertyAccessException("sharingan");
        }
        sharingan.setDotColor(ColorIds.black);
        PointToLineRotate pointToLineRotate = this.pointToLineRotate;
        if (pointToLineRotate== null){
            Intrinsics.throwUninitializedPropertyAccessException("pointToLineRotate");
        }
        pointToLineRotate.setColor(ColorIds.black);
        TextView tvUserSay = this.tvUserSay;
        if (tvUserSay== null){
            Intrinsics.throwUninitializedPropertyAccessException("tvUserSay");
        }
        tvUserSay.setTextColor(ColorUtil.withAlphaDark(color, 0.1f));
        TextView tvPopooSay = this.tvPopooSay;
        if (tvPopooSay== null){
            Intrinsics.throwUninitializedPropertyAccessException("tvPopooSay");
        }
        tvPopooSay.setTextColor(ColorUtil.withAlphaDark(color, 0.3f));
    }


    /**
     * Mirrors applyDarkTheme with white: the ball and drawable get the resolved white, the two
     * overlays get the ColorIds.white id, and the texts go through withAlphaLight.
     */
    protected final void applyLightTheme() {
        int color = AppConfigHolder.getThemeColor();
        FloatBallView ball = this.floatBallView;
        if (ball == null){
            Intrinsics.throwUninitializedPropertyAccessException("floatBallView");
        }
        int white = ResourceUtils.getColor(ColorIds.white);
        ball.setBallColor(white);
        ball = this.floatBallView;
        if (ball == null){
            Intrinsics.throwUninitializedPropertyAccessException("floatBallView");
        }
        Drawable tinted = ScaleUtils.getTintedDrawable(DrawableIds.icon_big_ball, ResourceUtils.getColor(ColorIds.white));
        Intrinsics.checkExpressionValueIsNotNull(tinted, "DrawableUtils.tintDrawab\u2026.getColor(R.color.white))");
        ball.setBigBallDrawable(tinted);
        Sharingan sharingan = this.sharingan;
        if (sharingan == null){
            Intrinsics.throwUninitializedPropertyAccessException("sharingan");
        }
        sharingan.setDotColor(ColorIds.white);
        PointToLineRotate pointToLineRotate = this.pointToLineRotate;
        if (pointToLineRotate== null){
            Intrinsics.throwUninitializedPropertyAccessException("pointToLineRotate");
        }
        pointToLineRotate.setColor(ColorIds.white);
        TextView tvUserSay = this.tvUserSay;
        if (tvUserSay==null){
            Intrinsics.throwUninitializedPropertyAccessException("tvUserSay");
        }
        tvUserSay.setTextColor(ColorUtil.withAlphaLight(color, 0.3f));
        TextView tvPopooSay = this.tvPopooSay;
        if (tvPopooSay==null){
            Intrinsics.throwUninitializedPropertyAccessException("tvPopooSay");
        }
        tvPopooSay.setTextColor(ColorUtil.withAlphaLight(color, 0.1f));
    }



    /**
     * Reads AppConfigHolder on every call without caching, so applyTheme always sees the current
     * setting.
     */
    public boolean isDarkMode() {
        boolean isDarkTheme = AppConfigHolder.isDarkTheme();
        return isDarkTheme;
    }

    /**
     * Only the guideline is recomputed after a configuration change, so its height follows the
     * status bar height of the new configuration. Theme colors and the top margin are left as
     * initWidget set them.
     */
    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        Intrinsics.checkParameterIsNotNull(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        this.updateGuidelineHeight();
    }

    // Swallows clicks so they do not reach the views underneath
    static final class InterceptClickListener implements View.OnClickListener{
        /**
         * The listener holds no state, so one shared instance serves every intercept view.
         */
        public static final InterceptClickListener INSTANCE = new InterceptClickListener();

        @Override
        public final void onClick(View view){}
    }

    /**
     * transit and nextAnim are ignored, so every fragment transition uses this slide and never
     * falls back to a default animation. Entering slides up and leaving slides down, both over 500
     * ms.
     */
    @Override
    @NotNull
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        long DURATION = 500L;
        if (enter) {
            return SlideAnimation.create(SlideAnimation.UP, enter, DURATION);
        } else {
            return SlideAnimation.create(SlideAnimation.DOWN, enter, DURATION);
        }
    }

    /**
     * Releases the NLU singleton and the presenter before the base class tears the fragment down.
     */
    @Override
    public void onDestroy() {
        NluManager.Companion.getInstance().release();
        this.getPresenter().release();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so any later lookup searches the next view hierarchy instead of
        // returning views from the destroyed one.
        this._$_clearFindViewByIdCache();
    }

    /**
     * Releases the NLU singleton and resets UnitClient whenever the fragment leaves the
     * foreground. resetState releases NLU again on resume, so release runs on both sides of a
     * pause.
     */
    @Override
    public void onPause() {
        NluManager.Companion.getInstance().release();
        com.baidu.aip.unit.UnitClient.INSTANCE.reset();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resetState();
    }

    /**
     * Parks the ball in NONE while the fragment is stopped; the resetState call in onResume later
     * sets it back to NORMAL.
     */
    @Override
    public void onStop() {
        super.onStop();
        FloatBallView ball = this.floatBallView;
        if(ball == null) {
            Intrinsics.throwUninitializedPropertyAccessException("floatBallView");
            throw null;
        } else {
            ball.setStatus(AssistantState.NONE);
        }
    }

    @Override
    public void onViewClick(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewClick(view);
        view.getId();
    }

    /**
     * Sizes the guideline as the status bar height plus DimenUtils.dp2px(10.0f). For example, a 72
     * px status bar and a dp2px result of 30 give 102 px. It uses the cached lookup, so it needs
     * the fragment's root view to exist, and the guideline's params are changed in place.
     */
    public void updateGuidelineHeight() {
        FragmentActivity activity = this.getActivity();
        int v = ScreenUtils.getStatusBarHeight(activity);
        View guideline = this._$_findCachedViewById(ViewIds.popooGuideline);
        Intrinsics.checkExpressionValueIsNotNull(guideline, "popooGuideline");
        ViewGroup.LayoutParams params = guideline.getLayoutParams();
        int pd = DimenUtils.dp2px(10.0f);
        params.height = v + pd;
    }

    /**
     * Called from onResume. Clearing both texts through the setters also cancels any pending
     * clear. setState(NORMAL) after the direct ball update also hides the overlays and records
     * NORMAL in AssistantSettings.
     */
    public final void resetState() {
        NluManager.Companion.getInstance().release();
        this.setResultText("");
        this.setPartialText("");
        FloatBallView ball = this.floatBallView;
        if(ball == null) {
            Intrinsics.throwUninitializedPropertyAccessException("floatBallView");
        }
        ball.setStatus(AssistantState.NORMAL);
        this.setState(AssistantState.NORMAL);
    }

    /**
     * Has no members, and its private constructor blocks outside instances.
     */
    public static final class Companion {
        private Companion() {}
    }
}
