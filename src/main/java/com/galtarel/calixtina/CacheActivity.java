/*
 * Prefetches a fixed list of image URLs into Picasso's cache, then shows the first image using the
 * offline-only network policy. onCreate wraps each URL in a Completable through getImage and
 * merges them. When all have completed it calls printImage, and a button calls it again on demand.
 * printImage reads only from the cache.
 */
package com.galtarel.calixtina;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CacheActivity extends AppCompatActivity {

  String[] images = {"https://media.example/wp-content/uploads/2019/02/museum-guide.png",
      "https://media.example/wp-content/uploads/2019/02/image-1.jpg"};

  List<Completable> imagesToLoad = new ArrayList<>();
  @Override
  @SuppressLint("CheckResult")
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cache);

   for (String image : images){
     imagesToLoad.add(getImage(this,image));
   }

    // merge completes only after every fetch succeeds and fails on the first error, which is only
    // logged, so one failed URL skips the automatic display. observeOn puts both handlers on the
    // main thread, which printImage needs because it sets a view.
    Completable.merge(imagesToLoad)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(() -> {
          printImage();
        }, e -> {
          Timber.e(e.getMessage());
        });

    findViewById(R.id.btn_cache).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        printImage();
      }
    });

  }


  public Completable getImage(Context context, String url) {

    // The Picasso call sits inside the create lambda, so each subscription starts a new fetch.
    return Completable.create(emitter -> Picasso.with(context).load(url).fetch(new Callback() {
      @Override
      public void onSuccess() {
        emitter.onComplete();
      }

      @Override
      public void onError() {
        emitter.onError(new Exception(""));
      }
    }));
  }


  private void printImage(){
    Picasso.with(this).load(images[0]).networkPolicy(
        NetworkPolicy.OFFLINE)
        .into((ImageView) findViewById(R.id.image_cache));

  }
}
