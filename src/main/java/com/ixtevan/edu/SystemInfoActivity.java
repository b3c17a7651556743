/*
 * Shows the installed app's version name, read through AppUtils, under a toolbar whose up arrow
 * closes the page. The screen only displays information: it sends no requests and changes no
 * stored state, and the version text is set once when the page is created.
 */
package com.ixtevan.edu;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.ixtevan.edu.databinding.ActivitySystemInfoBinding;

/**
 * 系统信息界面: shows the installed app's version.
 */
public class SystemInfoActivity extends AppCompatActivity {
    private static final String TAG = "SystemInfoActivity";

    private ActivitySystemInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySystemInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.appbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("系统信息");

        binding.tvAppVersion.setText(AppUtils.getAppVersionName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the page.
        if( id == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
