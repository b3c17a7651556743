/*
 * Runs at launch: it configures the shared image picker, copies two CSS assets into the HTML
 * directory, and then, on every resume, either asks the user to accept the terms or moves on after
 * a delay. Acceptance is kept in SPUtils under agree_protocol. Until it is true, two popups
 * alternate: the terms window, and a second confirmation whose quit button finishes this screen.
 * Accepting saves the flag and schedules the move after one second instead of the usual two. The
 * handler holds the pending move and onPause clears it, so the move fires only while this screen
 * is in front; GlobalConfig's login state picks the destination.
 */
package com.ixtevan.edu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.johnwa.spannabletext.ITextListener;
import com.johnwa.spannabletext.SpannableText;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.util.InnerToaster;
import com.lzy.imagepicker.view.CropImageView;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.widget.PicassoImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class SplashActivity extends AppCompatActivity{
    private static final String TAG = "SplashActivity";


    /**
     * Each popup is created on its first show and reused afterwards, keeping its built views.
     */
    private PopupConfirmWindow popupConfirmWindow;
    private PopupSecondConfirmWindow popupSecondConfirmWindow;
    /** Holds the pending move to the next screen, dropped in onPause and posted again on resume. */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        // ImagePicker.getInstance returns a shared instance, so the settings made here remain in
        // place after this screen finishes.
        initImagePicker();

        // Both copies run synchronously inside onCreate, so they finish before the first resume
        // can schedule navigation.
        loadCssAssetFile( this, "sf_ecce.css" );
        loadCssAssetFile( this, "ws_main.css" );
    }

    /**
     * Runs on every resume, not only at start. When the flag is absent, writing false just stores
     * the key explicitly and does not change what the next read returns.
     */
    private void checkUserAgreeProtocol(){
        boolean agree = SPUtils.getInstance().getBoolean( "agree_protocol", false );
        if(!agree){
            SPUtils.getInstance().put( "agree_protocol", false );
            showProtocolWindow();
        }else{
            delayToMain( 2000 );
        }
    }

    /**
     * Login state is read when the task fires, not when it is posted. Example: a resume with the
     * flag true posts a 2000 ms task; if the screen pauses after 1500 ms the task is removed, and
     * the next resume posts a fresh 2000 ms wait.
     */
    private void delayToMain( int delay_time ){
        handler.postDelayed(()->{
            if( GlobalConfig.the().isHasLogin() ){
                toMain();
            }else{
                toLogin();
            }
        },delay_time);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkUserAgreeProtocol();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null token removes every callback and message on this handler, which cancels the
        // pending move.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Starting the next screen and then finishing keeps the splash out of the back stack.
     */
    private void toMain(){
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void toLogin(){
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this,LoginActivity.class);
        startActivity(intent);
        finish();
    }


    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setFreeCrop(true, FreeCropImageView.CropMode.FREE);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
        // Both toaster callbacks are empty, so any message the picker passes to them is dropped.
        imagePicker.setIToaster( SplashActivity.this, new InnerToaster.IToaster() {
            @Override
            public void show(String str) {

            }

            @Override
            public void show(int resId) {

            }
        });
    }

    /**
     * Copies an asset file of the same name into the HTML directory in 1 KB chunks. Any error is
     * only printed, leaving a partial or missing file; both streams are closed either way.
     */
    private void loadCssAssetFile(Context context, String mCSSFileName) {
        // The target keeps the asset's name inside the HTML directory; FileOutputStream without
        // append replaces any existing copy on each launch.
        String css_file = Constant.HTML_PATH + mCSSFileName;
        // The directory must exist first, or opening the output stream throws and the copy is
        // skipped.
        FileUtils.createOrExistsDir(Constant.HTML_PATH);

        // try-with-resources closes the streams in reverse order, out before in.
        try( InputStream in =  context.getAssets().open(mCSSFileName);	//读取asset中的CSS文件流
             OutputStream out = new FileOutputStream( new File( css_file )) )
        {
            int length = 0;
            byte[] cbuffer = new byte[1024];	//1KB
            // read returns how many bytes it filled, and only those are written. A 2500-byte asset
            // goes out as 1024, 1024 and 452 bytes, and -1 ends the loop.
            while( (length=in.read(cbuffer))!=-1 )
                out.write(cbuffer,0,length);

            out.flush();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void showProtocolWindow(){
        if( popupConfirmWindow == null ){
            popupConfirmWindow = new PopupConfirmWindow( this );
        }
        // Centered, and outside taps do not dismiss it, so the user moves on through its buttons.
        popupConfirmWindow.setPopupGravity( Gravity.CENTER );
        popupConfirmWindow.setOutSideDismiss( false );
        popupConfirmWindow.showPopupWindow();
    }

    private void showQuitConfirmWindow(){
        if( popupSecondConfirmWindow == null ){
            popupSecondConfirmWindow = new PopupSecondConfirmWindow( this );
        }

        // Set up like the terms window: centered, and outside taps do not dismiss it.
        popupSecondConfirmWindow.setPopupGravity( Gravity.CENTER );
        popupSecondConfirmWindow.setOutSideDismiss( false );
        popupSecondConfirmWindow.showPopupWindow();
    }

    /**
     * Terms window: its text carries two links, confirming accepts the terms, and cancelling
     * passes to the second confirmation window.
     */
    private class PopupConfirmWindow extends BasePopupWindow implements ITextListener {
        /**
         * One config shared by the show and dismiss animations, so both slides use the 300 ms set
         * in the constructor.
         */
        private TranslationConfig config = new TranslationConfig();
        public PopupConfirmWindow(Context context) {
            super(context);
            config.duration( 300L );
            setContentView( R.layout.popup_protocol_agree_window );
        }

        @Override
        public void onViewCreated(View contentView) {
            super.onViewCreated(contentView);

            TextView tvUserProtocol = contentView.findViewById(R.id.tv_user_protocol);
            // This popup is the listener, so a tapped link in the text reaches onClickText with
            // its address.
            SpannableText st = new SpannableText( getContext(), this );
            st.setParam( "感谢您下载并使用虎霸词汇，我们非常重视您个人信息及隐私保护，为了更好的保障您的个人权益，在您使用虎霸词汇App之前，请务必认真阅读《隐私政策》和《用户服务协议》的全部内容。以便您了解我们如何收集、使用、存储个人信息的情况，以保障您的合法权益。",
                    "《用户服务协议》",
                    "《隐私政策》",
                    "http://docs.example/home/service/service.html",
                    "http://docs.example/home/service/yinsi.html" );
            st.setTargetStyle(R.color.font_color_blue,false);
            st.setTextView(tvUserProtocol);

            Button btnConfirm = contentView.findViewById( R.id.btn_confirm );
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters: dismiss, persist acceptance, then schedule the move with a
                    // one-second delay. Any later resume finds the flag true and takes the
                    // two-second path.
                    dismiss();
                    SPUtils.getInstance().put( "agree_protocol",true );
                    delayToMain(1000);
                }
            });

            Button btnCancel = contentView.findViewById( R.id.btn_cancel );
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling saves nothing; the flag stays false, so the terms window appears
                    // again on the next resume.
                    dismiss();
                    showQuitConfirmWindow();
                }
            });
        }

        @Override
        public void onClickText(String url) {
            Log.d( TAG, "user private policy url" + url );
            // The tapped address goes to UserProtocolActivity in the url extra, and this popup
            // stays in place underneath.
            Intent intent = new Intent();
            intent.putExtra( "url", url );
            intent.setClass( SplashActivity.this, UserProtocolActivity.class );
            SplashActivity.this.startActivity(intent);
        }

        @Override
        protected Animation onCreateShowAnimation() {
            // Slides in from the bottom over the 300 ms configured above.
            return AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.FROM_BOTTOM)
                    .withTranslation(config)
                    .toShow();
        }

        @Override
        protected Animation onCreateDismissAnimation() {
            // Slides out toward the bottom over the same duration.
            return AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.TO_BOTTOM)
                    .withTranslation(config)
                    .toDismiss();
        }
    }

    /**
     * Second confirmation: agree returns to the terms window rather than accepting directly, and
     * quit finishes the splash screen without saving the flag.
     */
    private class PopupSecondConfirmWindow extends BasePopupWindow implements ITextListener{
        private TranslationConfig config = new TranslationConfig();
        public PopupSecondConfirmWindow(Context context) {
            super(context);
            config.duration( 300L );
            setContentView(R.layout.popup_disagree_confirm_window);
        }

        @Override
        public void onViewCreated(View contentView) {
            super.onViewCreated(contentView);
            TextView tvUserProtocol = contentView.findViewById(R.id.tv_user_protocol);
            SpannableText st = new SpannableText( getContext(), this );
            st.setParam( "若您不同意隐私权政策，我们将无法为您提供服务，再次查看《隐私政策》和《用户服务协议》",
                    "《用户服务协议》",
                    "《隐私政策》",
                    "http://docs.example/home/service/service.html",
                    "http://docs.example/home/service/yinsi.html" );
            st.setTargetStyle(R.color.font_color_blue,false);
            st.setTextView(tvUserProtocol);

            Button btnAgree = contentView.findViewById( R.id.btn_agree );
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // This reuses the stored terms popup, so acceptance still happens only through
                    // its confirm button.
                    showProtocolWindow();
                }
            });

            Button btnQuit = contentView.findViewById( R.id.btn_quit );
            btnQuit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No move is pending here, since the handler is posted only after acceptance
                    // or when the saved flag is true, so finishing leaves nothing scheduled.
                    SplashActivity.this.finish();
                }
            });

        }

        @Override
        public void onClickText(String url) {
            Log.d( TAG, "user private policy url " + url );
            Intent intent = new Intent();
            intent.putExtra( "url", url );
            intent.setClass( SplashActivity.this, UserProtocolActivity.class );
            SplashActivity.this.startActivity(intent);
        }

        @Override
        protected Animation onCreateShowAnimation() {
            return AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.FROM_BOTTOM)
                    .withTranslation(config)
                    .toShow();
        }

        @Override
        protected Animation onCreateDismissAnimation() {
            return AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.TO_BOTTOM)
                    .withTranslation(config)
                    .toDismiss();
        }
    }

}
