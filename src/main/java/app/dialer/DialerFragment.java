/*
 * Builds the dialer page entirely in code, sizing everything from the Launcher's screen size,
 * padding, theme color and typeface. A vertical container holds a transparent top spacer and a
 * weighted BlankView. The BlankView gets a row with the number field and a delete button inside a
 * gradient frame, a gradient keypad panel with twelve keys, and a call button below the panel. The
 * field and the keypad panel are kept in static fields so the clear, delete and call listeners and
 * the page-change listener can reach them. Keys report through KeyClickListener, the delete and
 * call buttons through KeypadClickListener modes 0 and 1, and a long press on delete clears the
 * field.
 */
package app.dialer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lwsipl.poshlauncher.Launcher;
import com.lwsipl.poshlauncher.R;

import app.home.widget.BlankView;
import app.home.widget.GradientFrameView;
import app.home.widget.GradientShapeView;
import app.home.widget.GradientTriangleView;
import color.ColorBuilder;
import listeners.KeyClickListener;

public class DialerFragment extends Fragment {
    public FragmentActivity activity;
    public int padding;
    public Context context;
    public String colorHex;
    public int contentWidth;
    public int contentHeight;
    public Typeface typeface;
    /**
     * Static so the listeners can reach the field without a fragment reference; each onCreateView
     * replaces it, and it is null until the first one runs.
     */
    public static EditText numberField;
    /**
     * Keypad panel, published statically so PageChangeListener can animate it on page 2; it
     * follows the same lifetime as numberField.
     */
    public static GradientTriangleView keypadGrid;

    /**
     * Builds one square key of side size at offset (x, y) inside the keypad panel, with a
     * transparent background; its click listener gets mode 8, this fragment and the key's
     * character. onCreateView calls it twelve times, once per keypad symbol.
     */
    public final GradientShapeView createKey(int size, int x, int y, Context context, String character) {
        GradientShapeView key = new GradientShapeView(context, size, size, colorHex, typeface, character);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        key.setLayoutParams(params);
        key.setX(x);
        key.setY(y);
        key.setBackgroundColor(0);

        Launcher.viewRegistry.register(key);

        key.setOnClickListener(new KeyClickListener(8, this, character));

        return key;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container1) {
        Launcher launcher = Launcher.instance;
        int screenWidth = launcher.screenWidth;
        int screenHeight = launcher.screenHeight;
        this.padding = launcher.padding;

        // Layout dimensions.
        this.contentWidth = screenWidth - screenWidth / 6;
        // With a 1080x1920 screen, contentWidth is 1080 - 180 = 900, the top spacer 192 and
        // contentHeight 1728; the examples below use these figures.
        int topSpacer = screenHeight / 10;
        this.contentHeight = screenHeight - topSpacer;

        // The theme color is a hex string without '#'; the code below prefixes it with alpha bytes
        // or "#00".
        this.colorHex = launcher.getThemeColor();
        // Both require calls throw IllegalStateException when the fragment is not attached, so the
        // view can only be built after attachment.
        this.context = this.requireContext();

        this.activity = this.requireActivity();
        this.typeface = Launcher.instance.getTypeface();

        // Root container
        LinearLayout container = new LinearLayout(context);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(this.contentWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(containerParams);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(0);

        // Top spacer
        View topSpacerView = new LinearLayout(this.context);
        LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topSpacer);
        topSpacerView.setLayoutParams(spacerParams);
        topSpacerView.setBackgroundColor(0);
        container.addView(topSpacerView);

        BlankView blank = new BlankView(this.context);
        // Weight 1 with WRAP_CONTENT height makes the blank view take all the height left under
        // the spacer in the vertical container.
        LinearLayout.LayoutParams blankParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        blank.setLayoutParams(blankParams);
        blank.setBackgroundColor(0);
        container.addView(blank);

        // keyCenterY serves as the side length of every key and as the base size of the call
        // button: 1080 / 7 = 154.
        int keyCenterY = screenWidth / 7;

        // Input layout row
        LinearLayout gridLayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(
                this.contentWidth - this.padding / 2, this.contentHeight / 10);
        gridLayout.setLayoutParams(gridParams);
        // Margins are set on the params after they are attached; this still takes effect because
        // the view keeps the same object and layout has not run yet.
        gridParams.setMargins(this.padding, 0, this.padding, 0);
        gridLayout.setOrientation(LinearLayout.HORIZONTAL);
        gridLayout.setX(this.padding / 2);
        // The row is shifted padding / 2 to the right and contentHeight / 15 down: 1728 / 15 =
        // 115.
        gridLayout.setY(this.contentHeight / 15);
        gridLayout.setBackgroundColor(0);
        blank.addView(gridLayout);

        // Input field container
        int frameWidth = this.contentWidth - this.padding * 2;
        int frameHeight = this.contentHeight / 10 - this.padding;
        GradientFrameView frame = new GradientFrameView(this.context);
        frame.attached = false;
        frame.colorCode = this.colorHex;
        // The path, paints and gradient are set only when at least one dimension is non-zero;
        // otherwise these fields are left untouched.
        if (frameWidth != 0 || frameHeight != 0) {
            frame.width = frameWidth;
            frame.height = frameHeight;
            // Integer division: with padding 12, frameHeight is 172 - 12 = 160 and the stroke is
            // 160 / 50 = 3.
            frame.strokeWidth = frameHeight / 50;
            frame.path = new Path();
            frame.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            frame.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Vertical gradient of the theme color with rising alpha
            int[] frameColors = new int[4];
            frameColors[0] = ColorBuilder.parseColor(new StringBuilder("#0D"), frame.colorCode);
            frameColors[1] = ColorBuilder.parseColor(new StringBuilder("#33"), frame.colorCode);
            frameColors[2] = ColorBuilder.parseColor(new StringBuilder("#4D"), frame.colorCode);
            frameColors[3] = ColorBuilder.parseColor(new StringBuilder("#80"), frame.colorCode);
            float[] framePositions = {0.1f, 0.3f, 0.7f, 1.0f};
            Shader.TileMode frameMode = Shader.TileMode.REPEAT;
            // The gradient runs top to bottom over exactly frameHeight, and its first stop is at
            // 0.1, so the top tenth shows the first color flat; REPEAT matters only outside that
            // span.
            frame.gradient = new LinearGradient(0.0f, 0.0f, 0.0f, frameHeight, frameColors, framePositions, frameMode);
        }
        // Same expressions as frameWidth and frameHeight, so the drawn gradient and the laid-out
        // size agree.
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                this.contentWidth - this.padding * 2, this.contentHeight / 10 - this.padding);
        frame.setLayoutParams(frameParams);
        frame.setBackgroundColor(0);
        frame.setGravity(Gravity.CENTER);
        Launcher.viewRegistry.register(frame);
        gridLayout.addView(frame);

        // Number input field
        DialerFragment.numberField = new EditText(this.context);
        LinearLayout.LayoutParams fieldParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        DialerFragment.numberField.setLayoutParams(fieldParams);
        fieldParams.setMargins(0, 0, 0, 0);
        DialerFragment.numberField.setText("");
        DialerFragment.numberField.setMaxLines(1);
        DialerFragment.numberField.setEllipsize(TextUtils.TruncateAt.END);
        DialerFragment.numberField.setClickable(true);
        // Disabled, so the user cannot type in it or open a soft keyboard; its text changes only
        // in code, such as the delete, clear and call handlers.
        DialerFragment.numberField.setEnabled(false);
        // LengthFilter also applies to programmatic edits of the Editable, so any character past
        // the fifteenth is dropped.
        DialerFragment.numberField.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(15)
        });
        DialerFragment.numberField.setCursorVisible(true);
        DialerFragment.numberField.setTextColor(Color.WHITE);
        // Digits grow leftward from the delete button.
        DialerFragment.numberField.setGravity(Gravity.RIGHT);
        DialerFragment.numberField.setBackgroundColor(0);
        DialerFragment.numberField.setTypeface(this.typeface);
        // setTextSize(float) takes scaled pixels: 900 / 30 = 30 sp.
        DialerFragment.numberField.setTextSize(this.contentWidth / 30);
        frame.addView(DialerFragment.numberField);
        // The focus listener's callback is empty, so focus changes have no effect here.
        DialerFragment.numberField.setOnFocusChangeListener(new FocusSoundListener());

        // Delete button
        ImageView deleteButton = new ImageView(this.context);
        LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(
                this.contentWidth / 6, this.contentWidth / 6);
        deleteButton.setLayoutParams(deleteParams);
        deleteButton.setPadding(this.padding * 3 / 2, this.padding * 3 / 2,
                this.padding * 3 / 2, this.padding * 3 / 2);
        deleteButton.setBackgroundColor(0);
        deleteButton.setImageResource(R.drawable.cancle_image_icon);
        frame.addView(deleteButton);
        // A tap removes the last character (mode 0); a long press clears the whole field.
        deleteButton.setOnClickListener(new KeypadClickListener(this, 0));
        deleteButton.setOnLongClickListener(new ClearLongClickListener());

        // Keypad background
        int keypadKeyWidth = (this.contentWidth - this.contentWidth / 8) / 5;
        // The panel height is half plus a twelfth of contentHeight (864 + 144 = 1008);
        // keypadKeySpacingY is a ninth of it (112) and sets the row pitch.
        int keypadKeySpacingY = (this.contentHeight / 2 + this.contentHeight / 12) / 9;
        int keypadWidth = this.contentWidth - this.contentWidth / 8;
        int keypadHeight = this.contentHeight / 2 + this.contentHeight / 12;
        GradientTriangleView keypadBg = new GradientTriangleView(this.context);
        keypadBg.attached = false;
        keypadBg.colorCode = this.colorHex;
        if (keypadWidth != 0 || keypadHeight != 0) {
            keypadBg.width = keypadWidth;
            keypadBg.height = keypadHeight;
            keypadBg.strokeWidth = keypadWidth / 50;
            keypadBg.path = new Path();
            // Rounds the panel outline's corners with a 40-px radius.
            keypadBg.pathEffect = new CornerPathEffect(40.0f);
            keypadBg.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            keypadBg.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            int[] keypadColors = {
                    ColorBuilder.parseColor(new StringBuilder("#0D"), keypadBg.colorCode),
                    ColorBuilder.parseColor(new StringBuilder("#33"), keypadBg.colorCode),
                    ColorBuilder.parseColor(new StringBuilder("#4D"), keypadBg.colorCode),
                    ColorBuilder.parseColor(new StringBuilder("#80"), keypadBg.colorCode)
            };
            float[] keypadPositions = {0.1f, 0.3f, 0.7f, 1.0f};
            Shader.TileMode keypadMode = Shader.TileMode.REPEAT;
            keypadBg.gradient = new LinearGradient(0.0f, 0.0f, 0.0f, keypadHeight, keypadColors, keypadPositions, keypadMode);
        }
        DialerFragment.keypadGrid = keypadBg;
        RelativeLayout.LayoutParams keypadParams = new RelativeLayout.LayoutParams(
                this.contentWidth - this.contentWidth / 8,
                this.contentHeight / 2 + this.contentHeight / 12
        );
        DialerFragment.keypadGrid.setLayoutParams(keypadParams);
        // The centering rule is added after the params are set, which still works for the same
        // reason as the margins above; setY(1728 / 5) puts the panel from 345 to 1353, above the
        // call button at 1440.
        keypadParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        DialerFragment.keypadGrid.setY(this.contentHeight / 5);
        // Alpha 00 makes the background fully transparent; Color.parseColor throws if colorHex is
        // not a valid hex color.
        DialerFragment.keypadGrid.setBackgroundColor(Color.parseColor("#00" + this.colorHex));

        Launcher.viewRegistry.register(DialerFragment.keypadGrid);
        blank.addView(DialerFragment.keypadGrid);

        // Keys, row by row
        DialerFragment.keypadGrid.addView(this.createKey(keyCenterY, keypadKeyWidth - keyCenterY / 2, keypadKeySpacingY - keyCenterY / 4 - this.padding, this.context, "1"));
        DialerFragment.keypadGrid.addView(this.createKey(keyCenterY, keypadKeyWidth * 2, keypadKeySpacingY - keyCenterY / 4 - this.padding, this.context, "2"));
        DialerFragment.keypadGrid.addView(this.createKey(keyCenterY, keypadKeyWidth * 3 + keyCenterY / 2, keypadKeySpacingY - keyCenterY / 4 - this.padding, this.context, "3"));

        // The lower rows sit two row pitches apart, at 77 + 224 = 301, 92 + 448 = 540 and 92 + 672
        // = 764; the last row ends at 918, inside the 1008-high panel.
        DialerFragment.keypadGrid.addView(this.createKey(keyCenterY, keypadKeyWidth - keyCenterY / 2, keyCenterY / 2 + keypadKeySpacingY * 2, this.context, "4"));
        DialerFragment.keypadGrid.addView(this.createKey(keyCenterY, keypadKeyWidth * 2, keyCenterY / 2 + keypadKeySpacingY * 2, this.context, "5"));
        DialerFragment.keypadGrid.addView(this.createKey(keyCenterY, keypadKeyWidth * 3 + keyCenterY / 2, keyCenterY / 2 + keypadKeySpacingY * 2, this.context, "6"));

        DialerFragment.keypadGrid.addView(this.createKey(keyCenterY, keypadKeyWidth - keyCenterY / 2, keyCenterY * 3 / 5 + keypadKeySpacingY * 4, this.context, "7"));
        DialerFragment.keypadGrid.addView(this.createKey(keyCenterY, keypadKeyWidth * 2, keyCenterY * 3 / 5 + keypadKeySpacingY * 4, this.context, "8"));
        DialerFragment.keypadGrid.addView(this.createKey(keyCenterY, keypadKeyWidth * 3 + keyCenterY / 2, keyCenterY * 3 / 5 + keypadKeySpacingY * 4, this.context, "9"));

        DialerFragment.keypadGrid.addView(this.createKey(keyCenterY, keypadKeyWidth - keyCenterY / 2, keyCenterY * 3 / 5 + keypadKeySpacingY * 6, this.context, "*"));
        DialerFragment.keypadGrid.addView(this.createKey(keyCenterY, keypadKeyWidth * 2, keyCenterY * 3 / 5 + keypadKeySpacingY * 6, this.context, "0"));
        DialerFragment.keypadGrid.addView(this.createKey(keyCenterY, keypadKeyWidth * 3 + keyCenterY / 2, keyCenterY * 3 / 5 + keypadKeySpacingY * 6, this.context, "#"));

        // Call button
        // The call button's side is one key plus padding. It is centered horizontally at 5/6 of
        // the content height: 1728 gives 1440.
        GradientShapeView callButton = new GradientShapeView(
                keyCenterY + this.padding,
                keyCenterY + this.padding,
                this.context,
                this.colorHex
        );
        // Unlike the keys, the call button is built without a character; its square params match
        // its drawn size of keyCenterY + padding.
        RelativeLayout.LayoutParams callParams = new RelativeLayout.LayoutParams(
                keyCenterY + this.padding,
                keyCenterY + this.padding
        );
        callButton.setLayoutParams(callParams);
        callParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        callButton.setY(this.contentHeight - this.contentHeight / 6);
        callButton.setBackgroundColor(0);

        Launcher.viewRegistry.register(callButton);
        blank.addView(callButton);
        // Mode 1 routes taps to the call branch of KeypadClickListener, which reads numberField
        // and this fragment's context and activity.
        callButton.setOnClickListener(new KeypadClickListener(this, 1));

        // The returned root is contentWidth wide, not the full screen width.
        return container;
    }
}
