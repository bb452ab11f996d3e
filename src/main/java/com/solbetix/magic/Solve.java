/*
 * Shows the solved-cards screen: a portrait, title-less layout whose upper and lower panels each
 * play an entry animation, a done message, and a back button. onCreate sets the content view
 * first, because entrada and the button and text lookups search that layout by id. The shared
 * doReturn listener starts MagicActivity when the button is pressed.
 */
package com.solbetix.magic;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Solve extends Activity {
	/**
	 * Opens MagicActivity with a new Intent; finish() is not called here.
	 */
	private OnClickListener doReturn = new OnClickListener(){
		public void onClick(View v) {
			Intent MgActivity = new Intent(getBaseContext(),MagicActivity.class);	
			startActivity(MgActivity);
		}
	};
	/**
	 * Plays the animation resource idLayoutAnimacion on the LinearLayout found by
	 * idLayoutA_Animar; call only after setContentView.
	 */
	public void entrada(int idLayoutAnimacion, int idLayoutA_Animar) {
		
		Animation animation = AnimationUtils.loadAnimation(this, idLayoutAnimacion);
		
		animation.setAnimationListener(new AnimationListener(){
		       public void onAnimationStart(Animation anim){}
		       public void onAnimationRepeat(Animation anim){}
		       public void onAnimationEnd(Animation anim){}
		    });
		LinearLayout myLayout = (LinearLayout)findViewById(idLayoutA_Animar);
		// Stops any animation already on the layout so the new one starts from its beginning.
		myLayout.clearAnimation();
		myLayout.startAnimation(animation);	
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 			/* Sin barra de titulo */
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); /* Sin modo horizontal */
		setContentView(R.layout.cartas_solved);					/* Accede al layout de las cartas */
		// Starts both panel animations together during creation, each with its own animation
		// resource.
		entrada(R.anim.entra_derecha, R.id.layoutSuperior);
		entrada(R.anim.entra_izquierda, R.id.layoutInferior);
		
		// Labels the button from a string resource and hooks up the return listener.
		Button button = (Button) findViewById(R.id.volver1);
		CharSequence texto = getString(R.string.volver);
		button.setText(texto);
		button.setOnClickListener(doReturn);
		
		TextView mytext = (TextView) findViewById(R.id.DoneText);
		CharSequence texto_mytext = getString(R.string.done);
		mytext.setText(texto_mytext);
	}
}
