/*
 * Builds the "me" page: a display name taken from the stored user profile, the app version, the
 * avatar, and rows that open other screens. onCreateView wires each row to start an activity
 * through an explicit Intent. The two protocol rows open the same UserProtocolActivity and differ
 * only in the "url" extra they pass. onResume reloads the avatar from a fixed file path every time
 * the page becomes visible, so a picture changed on another screen shows up on return.
 */
package com.ixtevan.edu.ui.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixtevan.edu.AccountManageActivity;
import com.ixtevan.edu.FeedbackActivity;
import com.ixtevan.edu.SpecificationActivity;
import com.ixtevan.edu.SystemInfoActivity;
import com.ixtevan.edu.UserProtocolActivity;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.databinding.FragmentMeBinding;
import com.ixtevan.edu.utils.PhoneNumberUtil;

import java.io.File;

public class MeFragment extends Fragment {

    private static final String TAG = "MeFragment";

    private FragmentMeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        MeViewModel meViewModel =
                new ViewModelProvider(this).get(MeViewModel.class);

        binding = FragmentMeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // The avatar area and the account row further down both open AccountManageActivity.
        binding.avatarContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // go to accountManage page
                Intent intent = new Intent();
                intent.setClass(getContext(), AccountManageActivity.class);
                startActivity(intent);
            }
        });

        // A non-empty username that looks like a phone number is shown masked, any other non-empty
        // username is shown as is, and an empty username falls back to the masked mobile number;
        // getUserProfile must not return null here.
        if (!StringUtils.isEmpty(GlobalConfig.the().getUserProfile().getUsername())) {
            if (PhoneNumberUtil.isPhone(GlobalConfig.the().getUserProfile().getUsername())) {
                String phoneNumSensitive = PhoneNumberUtil.phoneNumSensitive(GlobalConfig.the().getUserProfile().getUsername());
                binding.textNickName.setText(phoneNumSensitive);
            } else {
                binding.textNickName.setText(GlobalConfig.the().getUserProfile().getUsername());
            }
        } else {
            String phoneNumSensitive = PhoneNumberUtil.phoneNumSensitive(GlobalConfig.the().getUserProfile().getMobile());
            binding.textNickName.setText(phoneNumSensitive);
        }

        binding.ivSpecification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // go to specification page
                Intent intent = new Intent();
                intent.setClass(getContext(), SpecificationActivity.class);
                startActivity(intent);
            }
        });

        binding.ivUserProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The page to load travels in the "url" extra; only this value differs from the
                // service-protocol row below.
                intent.putExtra("url","http://docs.example/home/service/yinsi.html");
                intent.setClass(getContext(), UserProtocolActivity.class);
                startActivity(intent);
            }
        });

        binding.ivServiceProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("url","http://docs.example/home/service/service.html");
                intent.setClass(getContext(), UserProtocolActivity.class);
                startActivity(intent);
            }
        });

        binding.ivFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // go to feedback page
                Intent intent = new Intent();
                intent.setClass(getContext(), FeedbackActivity.class);
                startActivity(intent);
            }
        });

        binding.ivSystemInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // go to system info page
                Intent intent = new Intent();
                intent.setClass(getContext(), SystemInfoActivity.class);
                startActivity(intent);
            }
        });

        binding.ivUserAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // go to accountManage page
                Intent intent = new Intent();
                intent.setClass(getContext(), AccountManageActivity.class);
                startActivity(intent);
            }
        });
        // Read from the installed package and set once per view creation.
        binding.tvAppVersion.setText(AppUtils.getAppVersionName());

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Runs after onCreateView, so the binding is set here; a missing file or one that fails to
        // decode leaves the current image in place.
        if (FileUtils.isFileExists(Constant.AVATAR_FILE_PATH)) {
            Bitmap bitmap = ImageUtils.getBitmap(new File(Constant.AVATAR_FILE_PATH));
            if (bitmap != null) {
                binding.ivAvatar.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the view is gone; the click listeners go away with it.
        binding = null;
        Log.d(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }
}
