/*
 * Receives a link, shows a looping progress animation, and picks a detail screen by matching the
 * link's text against one prefix per content kind under CalixtinaService.HOST. The chosen screen
 * gets the whole link as a string. It is started on top of MainActivity through one
 * TaskStackBuilder, so back navigation from it leads to the main screen. When no prefix matches,
 * no activity is started. The animation repeats through its end callback until onDestroy removes
 * that callback and stops it.
 */
package com.galtarel.calixtina.ui.deeplinking;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.data.remote.apis.CalixtinaService;
import com.galtarel.calixtina.ui.events.EventSingleActivity;
import com.galtarel.calixtina.ui.itineraries.single.ItineraryActivity;
import com.galtarel.calixtina.ui.main.MainActivity;
import com.galtarel.calixtina.ui.news.single.NewSingleActivity;
import com.galtarel.calixtina.ui.places.single.PlaceActivity;
import com.galtarel.calixtina.ui.promotion.PromotionActivity;

import java.util.Objects;

import timber.log.Timber;

public class DeeplinkingActivity extends AppCompatActivity
{

    //region Instance Variables
    AnimatedVectorDrawableCompat anim;
    //endregion

    //region Class Overrides
    public static Intent getCallingIntent(Context context)
    {
        return new Intent(context, DeeplinkingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deeplinking);
        startAnimation();

        Intent intent = getIntent();
        // Started without a link (getCallingIntent sets none), the empty URI matches no prefix below.
        Uri data = intent.getData() != null ? intent.getData() : Uri.EMPTY;
        Timber.i(data.toString());

        //main intent
        Intent targetIntent = MainActivity.getCallingIntent(this);

        // The main intent is added first so that it sits under the detail screen in the stack that
        // startActivities launches.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(targetIntent);

        Intent preparedIntent = null;
        // Prefixes are checked in order and the first match wins; a prefix needs no path boundary,
        // so HOST + "/lugares/x" also starts with HOST + "/lugar" and opens PlaceActivity. Each
        // branch hands on the full link, not a slug.
        if(data.toString().startsWith(CalixtinaService.HOST + "/evento"))
        {
            preparedIntent = EventSingleActivity.getCallingIntent(this, data.toString());
        } else if(data.toString().startsWith(CalixtinaService.HOST + "/itinerario"))
        {
            preparedIntent = ItineraryActivity.getCallingIntent(this, data.toString());
        } else if(data.toString().startsWith(CalixtinaService.HOST + "/lugar"))
        {
            preparedIntent = PlaceActivity.getCallingIntent(this, data.toString());
        } else if(data.toString().startsWith(CalixtinaService.HOST + "/noticia"))
        {
            preparedIntent = NewSingleActivity.getCallingIntent(this, data.toString());
        } else if(data.toString().startsWith(CalixtinaService.HOST + "/promocion"))
        {
            preparedIntent = PromotionActivity.getCallingIntent(this, data.toString());
        }
        // Only a matched link launches activities; otherwise this screen stays up with its
        // animation running.
        if(preparedIntent != null)
        {
            stackBuilder.addNextIntent(preparedIntent);
            stackBuilder.startActivities();
        }
    }

    private void startAnimation()
    {
        // The drawable is kept in anim so that the end callback and onDestroy act on the same
        // instance; requireNonNull below throws at once if it could not be created.
        anim = AnimatedVectorDrawableCompat.create(this, R.drawable.calixtina_animation);
        ((ImageView) findViewById(R.id.image_progress)).setImageDrawable(anim);
        // Restart the animation whenever it ends so it loops
        Objects.requireNonNull(anim).registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
                anim.start();
            }
        });
        // Starts the first run; each later run comes from the end callback.
        anim.start();
    }

    @Override
    protected void onDestroy()
    {
        // Without its callback the animation stops restarting, and no longer holds this screen.
        anim.clearAnimationCallbacks();
        anim.stop();
        super.onDestroy();
    }
    //endregion
}
