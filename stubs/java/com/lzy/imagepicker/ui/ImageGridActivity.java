// Stand-in for the lzy image picker's grid screen (not served). It lists the pictures of the
// device, newest first: those the MediaStore knows, then the files in the public Pictures and
// DCIM folders. A tap picks one. With ImagePicker's crop on, the picture is cut to the largest
// centred area of the focus frame's shape (focusWidth : focusHeight), scaled to
// outPutX x outPutY and saved as a PNG in the crop cache folder (style CIRCLE without
// saveRectangle leaves the outside of the circle transparent). The answer is RESULT_CODE_ITEMS
// with an ArrayList<ImageItem> holding the one picture under EXTRA_RESULT_ITEMS.
// The stand-in picks one picture at a time and has no camera cell.
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.util.InnerToaster;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ImageGridActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private final ArrayList<ImageItem> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图片");
        loadImages();
        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有找到图片");
            empty.setGravity(Gravity.CENTER);
            setContentView(empty);
            return;
        }
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = images.get(position).path;
                ImageLoader loader = ImagePicker.getInstance().getImageLoader();
                if (loader != null) {
                    loader.displayImage(ImageGridActivity.this, path, imageView, size, size);
                } else {
                    imageView.setImageURI(Uri.fromFile(new File(path)));
                }
                return imageView;
            }
        });
        gridView.setOnItemClickListener(this);
        setContentView(gridView);
    }

    /** The pictures listed, in their order on screen. */
    public List<ImageItem> getImages() {
        return images;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageItem item = images.get(position);
        // The crop is made at once on the tap, with the frame fixed at the centre of the picture.
        // The library instead opens its crop screen first, where the user moves and scales the
        // frame.
        if (ImagePicker.getInstance().isCrop()) {
            try {
                item = crop(item);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                InnerToaster.obj(this).show("图片裁剪失败");
                return;
            }
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private void loadImages() {
        Set<String> seen = new HashSet<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile() && seen.add(path)) {
                    images.add(item(new File(path)));
                }
            }
        } catch (RuntimeException e) {
            // no access to the media store: the folders below still count
        }
        List<File> files = new ArrayList<>();
        for (String type : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            File dir = Environment.getExternalStoragePublicDirectory(type);
            File[] list = dir == null ? null : dir.listFiles();
            if (list == null) {
                continue;
            }
            for (File file : list) {
                String name = file.getName().toLowerCase(Locale.ROOT);
                if (file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")
                        || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp"))) {
                    files.add(file);
                }
            }
        }
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            if (seen.add(file.getAbsolutePath())) {
                images.add(item(file));
            }
        }
    }

    private static ImageItem item(File file) {
        ImageItem item = new ImageItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        return item;
    }

    private ImageItem crop(ImageItem item) throws IOException {
        ImagePicker picker = ImagePicker.getInstance();
        Bitmap source = BitmapFactory.decodeFile(item.path);
        if (source == null) {
            throw new IOException("cannot read " + item.path);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // the largest centred area with the focus frame's shape
        int cutWidth = width;
        int cutHeight = (int) ((long) width * picker.getFocusHeight() / picker.getFocusWidth());
        if (cutHeight > height) {
            cutHeight = height;
            cutWidth = (int) ((long) height * picker.getFocusWidth() / picker.getFocusHeight());
        }
        Bitmap cut = Bitmap.createBitmap(source, (width - cutWidth) / 2, (height - cutHeight) / 2, cutWidth, cutHeight);
        Bitmap out = Bitmap.createScaledBitmap(cut, picker.getOutPutX(), picker.getOutPutY(), true);
        if (picker.getStyle() == CropImageView.Style.CIRCLE && !picker.isSaveRectangle()) {
            Bitmap round = Bitmap.createBitmap(out.getWidth(), out.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(out, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(round).drawOval(new RectF(0, 0, out.getWidth(), out.getHeight()), paint);
            out = round;
        }
        File folder = picker.getCropCacheFolder(this);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot make " + folder);
        }
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
        try (OutputStream os = new FileOutputStream(file)) {
            if (!out.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                throw new IOException("cannot write " + file);
            }
        }
        ImageItem cropped = item(file);
        cropped.width = out.getWidth();
        cropped.height = out.getHeight();
        return cropped;
    }
}
