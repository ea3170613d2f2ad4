// Stands in for TelegramGallery 1.0.x (com.tangxiaolv.telegramgallery.GalleryActivity): a grid of the device's pictures; one tap
// returns a single photo, otherwise up to the limit are ticked and "完成" returns them as the "PHOTOS" list.
package com.tangxiaolv.telegramgallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class GalleryActivity extends Activity {
    public static final String PHOTOS = "PHOTOS";
    private final ArrayList<String> selected = new ArrayList<>();

    public static void openActivity(Activity activity, boolean singlePhoto, int limitPickPhoto, int requestCode) {
        activity.startActivityForResult(new Intent(activity, GalleryActivity.class)
                .putExtra("SINGLE_PHOTO", singlePhoto).putExtra("LIMIT_PICK_PHOTO", limitPickPhoto), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean single = getIntent().getBooleanExtra("SINGLE_PHOTO", false);
        int limit = getIntent().getIntExtra("LIMIT_PICK_PHOTO", 9);
        ArrayList<String> images = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        while (cursor != null && cursor.moveToNext()) images.add(cursor.getString(0));
        if (cursor != null) cursor.close();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("完成");
        done.setVisibility(single ? View.GONE : View.VISIBLE);
        done.setOnClickListener(v -> finishWith(selected));
        root.addView(done);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 8;
                image.setImageBitmap(BitmapFactory.decodeFile(getItem(position), options));
                image.setAlpha(selected.contains(getItem(position)) ? 0.5f : 1f);
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.get(position);
            if (single) {
                ArrayList<String> one = new ArrayList<>();
                one.add(path);
                finishWith(one);
            } else if (!selected.remove(path) && selected.size() < limit) {
                selected.add(path);
                view.setAlpha(0.5f);
            } else {
                view.setAlpha(1f);
            }
        });
        root.addView(grid);
        setContentView(root);
    }

    private void finishWith(ArrayList<String> photos) {
        setResult(RESULT_OK, new Intent().putExtra(PHOTOS, photos));
        finish();
    }
}
