/*
 * Runs several magic tricks inside one portrait activity, mostly as chains of AlertDialogs, while
 * music loops and Smaato banner and interstitial ads load. The activity swaps its whole view by
 * calling setContentView to move between the home screen, the "solved" screen and the virtual card
 * screen. Each swap re-finds the buttons, wires their listeners again and reloads the banner.
 * Results pass between dialog callbacks through shared fields: card flags for the binary number
 * trick, a numbered name list for the nine-multiples trick, a running total for the add/subtract
 * trick, and a step counter for the card-grid trick. Many dialogs are created and shown one after
 * another, so the last one shown sits on top and the user meets them in reverse order of creation.
 */
package com.solbetix.magic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerView;
import com.smaato.soma.ErrorCode;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MagicActivity extends Activity implements
		AdListenerInterface , InterstitialAdListener 
		 {
   //////////////////////
	// Here edit with your Smaato IDs.
	public static final int MY_SMAATO_PUBLISH_ID = 0;
	/**
	 * Passed as the banner adspace in showAd.
	 */
	public static final int MY_SMAATO_AD_ID = 0;
	/**
	 * Passed as the interstitial adspace in loadInterstitial.
	 */
	public static final int MY_SMAATO_AD_ID_INTER = 0;
	public static final int MY_SMAATO_AD_ID_VIDEO = 0;
	//////////////////////
    private static final int MENU_QUIT = 0;
    /**
     * Menu item ids. onOptionsItemSelected matches on these, so they must stay distinct.
     */
    private static final int INFO = 1;
	boolean show_tips = true;

	BannerView mBanner = null;
	/**
	 * backpress counts presses for onBackPressed and is never reset. totalFinal keeps the number
	 * computed by calculaNumero until showResult displays it.
	 */
	int backpress = 0,totalFinal = 0;
	String[] famous = {"Leonardo Da Vinci","Michael Jackson","Abraham Lincoln","Albert Einstein","Walt Disney","Martin Luther King","Isaac Newton","William Shakespeare","Madre Teresa","Ludwig van Beethoven","Michelangelo","Cristobal Colón","Vincent Van Gogh","Benjamin Franklin","Thomas Edison","George Washington","Napoleon","Pablo Piccaso","Princesa Diana","Mozart","Mohammad Ali","Neil Armstrong","John F. Kennedy","Charles Dickens","Cleopatra","Bill Gates","Elizabeth Taylor","Mark Twain","Gandhi","Marilyn Monroe","Aristóteles","Alexander Graham Bell","John Lennon","Elvis Presley","Stephen Hawking","Houdini","Michael Jordan","Darth Vader","Tom Cruise","Clint Eastwood","Alfred Hitchcock","Thomas Jefferson","Bill Clinton","Ronald Reagan","Tom Hanks","Platón","Eisenhower","Belén Esteban","George W. Bush","Ernest Hemingway","Eddie Murphy","Beyonce","Sean Connery","Denzel Washington","Don Pin Pon","Harrison Ford","Bill Cosby","Magic Johnson","Spider Man","Hillary Clinton","Margaret Thatcher","Pele","Mick Jagger","Mariano Rajoy","Charlie Brown","Meryl Streep","James Dean","Paul McCartney","Bob Dylan","Angela Merkel","Julia Roberts","John Travolta","Jim Carrey","Justin Timberlake","Jack Nicholson","Robin Williams","Edgar Allen Poe","Britney Spears","Madonna","Zapatero","Michael J. Fox","Paul Newman","Espinete","Jesús Hermida","Fred Astaire","Jacqueline Kennedy Onasis","Steve Martin","Whoopi Goldberg","Jesse Jackson","Vladimir Putin","Kanye West","Helen Keller","Louis Pasteur","Frank Lloyd Wright","David Letterman","Tyra Banks","Lewis Carrol","Bob Hope","Jessica Simpson" };
	/**
	 * message holds the numbered list built by calculateList. tempoFam holds the name placed at
	 * every multiple-of-nine position, and showFamousResult reveals it.
	 */
	String message = "", tempoFam = "";
    /**
     * Each card_ field is 0 or 1, set to 1 when the user answers yes for that card.
     * pasoTrucoVirtual is the current step of the card-grid trick: 0 to 4 select a message in
     * doSiguiente, and sigueTruco advances it.
     */
    short card_1 = 0,card_2 = 0, card_3 = 0,card_4 = 0, card_5 = 0,card_6 = 0,pasoTrucoVirtual = 0;     
    /**
     * Set by the interstitial callbacks and read from the worker thread in doMagic2 to decide
     * whether to show the interstitial.
     */
    boolean InterReady = false;
    private ProgressDialog progressDialog;
    MediaPlayer mp;
    
	/**
	 * Stops and releases the player whenever the activity leaves the foreground. onResume builds a
	 * new one, so each pause/resume cycle uses a fresh MediaPlayer.
	 */
	@Override
	public void onPause() {
		if (mp!=null){
			mp.stop();
			mp.release();
		}
		super.onPause();
	}
	
		@Override
	public void onResume() {
		
			// Creates the looping background track on every resume, which pairs with the release
			// in onPause.
			mp = MediaPlayer.create(this, R.raw.ent_glad);
			mp.setLooping(true);
			mp.start();
		super.onResume();
	}
	    
	/** Called when the activity is first created. */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		                        
		// The title feature must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Builds the home screen. doReturn repeats this same setup when the user comes back from
		// another screen.
		setContentView(R.layout.cartas);
		entrada(R.anim.entra_izquierda, R.id.layoutSuperior); 
		entrada(R.anim.entra_derecha, R.id.layoutInferior);   
		Button button = (Button)findViewById(R.id.hazMagia);
		CharSequence texto = getString(R.string.dothemagic);
		button.setText(texto);
		button.setOnClickListener(doMagic2);
		
        TextView mytext = (TextView)MagicActivity.this.findViewById(R.id.Intro);
        CharSequence texto_mytext = getString(R.string.intro);
        mytext.setText(texto_mytext);              
                                        		 		
		// The banner is reloaded on every screen change, but the interstitial is created only once
		// here. doMagic2 then reuses it and requests a fresh ad after each show.
		showAd();
		loadInterstitial();
	} 
	
    /**
     * Builds the list for the famous-name trick. Any two-digit number minus the sum of its digits
     * is a multiple of nine, between 9 and 81, so every position such a result can point to holds
     * the same name.
     */
    public void calculateList(){
    	    	
    	// A new ArrayList copies the array, so shuffling and overwriting leave famous in its
    	// declared order for the next call.
    	List<String> famousList = new ArrayList<String>(Arrays.asList(famous));
    	
    	// Seeding with the current time gives a different order on each run.
    	Collections.shuffle(famousList, new Random(System.currentTimeMillis()));
    	
    	// Every ninth position holds the same name, which the trick reveals
    	tempoFam = famousList.get(8);
    	 // Index 8 is one-based position 9. Starting at 17 and stepping by 9 overwrites indices
    	 // 17, 26 and so on up to 98, which are positions 18, 27 up to 99. The names that were
    	 // shuffled into those slots drop out of the list for this run.
    	 for(int i = 17; i < 100; i+=9){
    		 famousList.set(i, tempoFam);
    	 }
    	
    	 int i = 0;
    	 int size = famous.length;
    	 
    	// Cleared first, so calling the method again replaces the list instead of appending to it.
    	message = "";
			 		 			 		 		 			 		
		 		for(i=0;i<size;i++){		 			 		
		 			// Each line reads "position : name", for example "9 : " followed by tempoFam,
		 			// so the user can look up the position they computed.
		 			message += (i+1) + " : " + famousList.get(i)+"\r\n";
		 			 	 		
		 		}
    }
	

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// The item ids must match the cases in onOptionsItemSelected.
		menu.add(Menu.NONE, MENU_QUIT, Menu.NONE, "Salir");
		menu.add(Menu.NONE, INFO, Menu.NONE, "Acerca de");
		return true;

	}
 
    /**
     * Plays an animation resource on a LinearLayout of the current content view. clearAnimation
     * drops any animation still running on that view, so back-to-back screen changes restart
     * cleanly. The listener does nothing.
     */
    public void entrada(int idLayoutAnimacion, int idLayoutA_Animar){
      
      Animation animation = AnimationUtils.loadAnimation(this,idLayoutAnimacion);
      
      animation.setAnimationListener(new AnimationListener() {
          
      public void onAnimationStart(Animation animation) {
      }
      public void onAnimationRepeat(Animation animation) {        
      }
      public void onAnimationEnd(Animation animation) {
      }
      });
           
      LinearLayout myLayout = (LinearLayout)findViewById(idLayoutA_Animar);     			                                                                                                        			
      myLayout.clearAnimation();
      myLayout.startAnimation(animation);
      
      
      }
    
    /**
     * Starts the first animation, then clears it and starts the second one on the same layout.
     * Because startAnimation replaces the current animation, the layout ends up running the second
     * one.
     */
    public void entrada_doble(int idLayoutAnimacion, int idLayoutA_Animar,int idLayoutAnimacion2){
        
        Animation animation = AnimationUtils.loadAnimation(this,idLayoutAnimacion);
        
        animation.setAnimationListener(new AnimationListener() {
            
        public void onAnimationStart(Animation animation) {
        }
        public void onAnimationRepeat(Animation animation) {        
        }
        public void onAnimationEnd(Animation animation) {
        }
        });
        Animation animation2 = AnimationUtils.loadAnimation(this,idLayoutAnimacion2);
        
        animation.setAnimationListener(new AnimationListener() {
            
        public void onAnimationStart(Animation animation) {
        }
        public void onAnimationRepeat(Animation animation) {        
        }
        public void onAnimationEnd(Animation animation) {
        }
        });
             
        LinearLayout myLayout = (LinearLayout)findViewById(idLayoutA_Animar);     			                                                                                                        			
        myLayout.clearAnimation();
        myLayout.startAnimation(animation);
        myLayout.clearAnimation();
        myLayout.startAnimation(animation2);
        
        
        }
  
 
    
    /**
     * Each card lists exactly the numbers from 1 to 63 that have one given bit set, so summing the
     * bit values of the "yes" cards rebuilds the number. For example, yes on cards one, three and
     * six gives 1 + 4 + 32 = 37.
     */
    public void calculateGuessNumber(){
    	
    	int NumberGuess = card_1 * 1 + card_2 * 2 + card_3 * 4 + card_4 * 8 + card_5 * 16 + card_6 * 32;
    	
    	AlertDialog alertDialog = new AlertDialog.Builder(MagicActivity.this).create();
 		alertDialog.setTitle("¡Ya tengo la respuesta!");
 		CharSequence cardsresult = getString(R.string.MAGIC_NUMBER_GUESS_RESULT);
 		// The result text is the localized prefix followed by the sum, which is 0 if every card
 		// was answered no.
 		alertDialog.setMessage(cardsresult+" "+ NumberGuess); 
 		alertDialog.setButton("Ok", new DialogInterface.OnClickListener() {  		   
 		    public void onClick(DialogInterface dialog, int id) {
 			dialog.cancel();
 				
 		    }  
 		}); 
 		alertDialog.show();  
    }
    
    /**
     * Resets the card flags so a repeat run starts from zero. It then stacks six card dialogs and
     * an instruction dialog.
     */
    public void showCardNumbers(){
    	
    	CharSequence yesItis = getString(R.string.MAGIC_NUMBER_CARD_YES);
		CharSequence noIsNot = getString(R.string.MAGIC_NUMBER_CARD_NO);
	   	
	   	card_1 = 0; card_2 = 0; card_3 = 0;card_4 = 0; card_5 = 0;card_6 = 0;
	   	
	   	// The dialogs are shown from card six down to card one, with the instruction last. The
	   	// instruction is therefore on top and read first, then card one, and card six is answered
	   	// last.
	   	final AlertDialog alertDialog6 = new AlertDialog.Builder(MagicActivity.this).create();
      	alertDialog6.setTitle("Tarjeta Seis");
      	alertDialog6.setMessage( "32 33 34 35 36 37 38 39 40 41 42 43 44 45 46 47 48 49 50 " +
      			"51 52 53 54 55 56 57 58 59 60 61 62 63");
      	alertDialog6.setButton(yesItis, new DialogInterface.OnClickListener() {  		   
      	    public void onClick(DialogInterface dialog, int id) {
       		dialog.cancel();
       		// Only card six computes the result, because it is the last card the user answers. Its
       		// "no" button computes the result too, so the sum runs whichever way the user answers.
       		card_6 = 1;
           	calculateGuessNumber();
      	    }  
      	}); 
      	alertDialog6.setButton2(noIsNot, new DialogInterface.OnClickListener() {  		   
      	    public void onClick(DialogInterface dialog, int id) {
       		dialog.cancel();
       		calculateGuessNumber();
      	    }  
      	}); 
      	alertDialog6.show();
      	
      	final AlertDialog alertDialog5 = new AlertDialog.Builder(MagicActivity.this).create();
     	alertDialog5.setTitle("Tarjeta Cinco");
     	alertDialog5.setMessage( "16 17 18 19 20 21 22 23 24 25 26 27 28 29 30 31 48 49 50 " +
     			"51 52 53 54 55 56 57 58 59 60 61 62 63");
     	alertDialog5.setButton(yesItis, new DialogInterface.OnClickListener() {  		   
     	    public void onClick(DialogInterface dialog, int id) {
      		dialog.cancel();
      		// Cards one to five only record the answer. The total waits until card six.
      		card_5 = 1;
     	    }  
     	}); 
     	alertDialog5.setButton2(noIsNot, new DialogInterface.OnClickListener() {  		   
     	    public void onClick(DialogInterface dialog, int id) {
      		dialog.cancel();
     	    }  
     	}); 
     	alertDialog5.show();
     	
     	final AlertDialog alertDialog4 = new AlertDialog.Builder(MagicActivity.this).create();
    	alertDialog4.setTitle("Tarjeta Cuatro");
    	alertDialog4.setMessage( "8 9 10 11 12 13 14 15 24 25 26 27 28 29 30 31 40 41 42 " +
    			"43 44 45 46 47 56 57 58 59 60 61 62 63");
    	alertDialog4.setButton(yesItis, new DialogInterface.OnClickListener() {  		   
    	    public void onClick(DialogInterface dialog, int id) {
     		dialog.cancel();
     		card_4 = 1;
    	    }  
    	}); 
    	alertDialog4.setButton2(noIsNot, new DialogInterface.OnClickListener() {  		   
    	    public void onClick(DialogInterface dialog, int id) {
     		dialog.cancel();
    	    }  
    	}); 
    	alertDialog4.show();
    	
    	final AlertDialog alertDialog3 = new AlertDialog.Builder(MagicActivity.this).create();
   	alertDialog3.setTitle("Tarjeta Tres");
   	alertDialog3.setMessage( "4 5 6 7 12 13 14 15 20 21 22 23 28 29 30 31 36 37 38 39 " +
   			"44 45 46 47 52 53 54 55 60 61 62 63");
   	alertDialog3.setButton(yesItis, new DialogInterface.OnClickListener() {  		   
   	    public void onClick(DialogInterface dialog, int id) {
    		dialog.cancel();
    		card_3 = 1;
   	    }  
   	}); 
   	alertDialog3.setButton2(noIsNot, new DialogInterface.OnClickListener() {  		   
   	    public void onClick(DialogInterface dialog, int id) {
    		dialog.cancel();
   	    }  
   	}); 
   	alertDialog3.show();
   	final AlertDialog alertDialog2 = new AlertDialog.Builder(MagicActivity.this).create();
  	alertDialog2.setTitle("Tarjeta Dos");
  	alertDialog2.setMessage( "2 3 6 7 10 11 14 15 18 19 22 23 26 27 30 31 34 35 38 " +
  			"39 42 43 46 47 50 51 54 55 58 59 62 63");
  	alertDialog2.setButton(yesItis, new DialogInterface.OnClickListener() {  		   
  	    public void onClick(DialogInterface dialog, int id) {
   		dialog.cancel();
   		card_2 = 1;
  	    }  
  	}); 
  	alertDialog2.setButton2(noIsNot, new DialogInterface.OnClickListener() {  		   
  	    public void onClick(DialogInterface dialog, int id) {
   		dialog.cancel();
  	    }  
  	}); 
  	alertDialog2.show();
  	final AlertDialog alertDialog = new AlertDialog.Builder(MagicActivity.this).create();
 	alertDialog.setTitle("Tarjeta Uno");
 	alertDialog.setMessage( "1 3 5 7 9 11 13 15 17 19 21 23 25 27 29 31 33 35 37 " +
 			"39 41 43 45 47 49 51 53 55 57 59 61 63");
 	alertDialog.setButton(yesItis, new DialogInterface.OnClickListener() {  		   
 	    public void onClick(DialogInterface dialog, int id) {
  		dialog.cancel();
  		card_1 = 1;
 	    }  
 	}); 
 	alertDialog.setButton2(noIsNot, new DialogInterface.OnClickListener() {  		   
 	    public void onClick(DialogInterface dialog, int id) {
  		dialog.cancel();
 	    }  
 	}); 
 	alertDialog.show();
 	
 	
 	// Shown last, so this explanation appears above all six cards.
 	AlertDialog alertDialogThink = new AlertDialog.Builder(MagicActivity.this).create();
		CharSequence cardsGuess = getString(R.string.MAGIC_NUMBER_GUESS);
	  	alertDialogThink.setTitle(cardsGuess);
	  	CharSequence cardsGuessInfo = getString(R.string.MAGIC_NUMBER_GUESS_INFO_EXTRA);
	  	alertDialogThink.setMessage(cardsGuessInfo);
				alertDialogThink.setButton("OK", new DialogInterface.OnClickListener() {  		   
			 	    public void onClick(DialogInterface dialog, int id) {
			 	    	dialog.cancel();
			  	    }  
			 	});
			 	alertDialogThink.show();
    }
    
    /**
     * Stacks the reveal under the numbered list. The user first sees the list to find the name at
     * their computed position, then closes it and sees tempoFam revealed.
     */
    public void showFamousResult(){
    	
    	AlertDialog alertDialogThink = new AlertDialog.Builder(MagicActivity.this).create();
		CharSequence famousresult = getString(R.string.MAGIC_FAMOUS_RESULT);
	  	alertDialogThink.setTitle(famousresult);
	  	CharSequence cardsGuessInfo = getString(R.string.MAGIC_FAMOUS_RESULT_EXTRA);
	  	// tempoFam was set by the calculateList call made just before launchGuessFamous, so the
	  	// reveal matches the list shown.
	  	alertDialogThink.setMessage(cardsGuessInfo +" "+tempoFam+" !    - Wooow!");
				alertDialogThink.setButton("OK", new DialogInterface.OnClickListener() {  		   
			 	    public void onClick(DialogInterface dialog, int id) {
			 	    	dialog.cancel();
			  	    }  
			 	});
			 	alertDialogThink.show();
				
			 	AlertDialog alertDialog2 = new AlertDialog.Builder(MagicActivity.this).create();
		        CharSequence titleFamous2 = getString(R.string.MAGIC_CONCENTRATE);
		        alertDialog2.setTitle(titleFamous2);
		        CharSequence titleInfor = getString(R.string.MAGIC_FAMOUS_INFORMATION);
		 		// The list dialog is shown after the reveal, so it sits on top.
		 		alertDialog2.setMessage(titleInfor+" \r\n \r\n"+message);
		 		alertDialog2.setButton("OK, ya lo he memorizado.", new DialogInterface.OnClickListener() {  		   
		 		    public void onClick(DialogInterface dialog, int id) {
		  		    dialog.cancel();		  		   
		 		    }  
		 		}); 
				alertDialog2.show();
    }
    
    /**
     * Stacks the subtraction instruction under an extra info dialog. After the info is closed, OK
     * on the instruction opens showFamousResult.
     */
    public void showFamous() {
        AlertDialog alertDialog = new AlertDialog.Builder(MagicActivity.this).create();

        CharSequence cardsConcentrate = getString(R.string.MAGIC_CONCENTRATE);
        alertDialog.setTitle(cardsConcentrate);
        CharSequence resta = getString(R.string.MAGIC_FAMOUS_SUBTRACT);
 		alertDialog.setMessage(resta);
 		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {  		   
 		    public void onClick(DialogInterface dialog, int id) {
 		    showFamousResult();
  		    dialog.cancel();
 		    }  
 		}); 
 		alertDialog.show();
 		
 		AlertDialog alertDialogThink = new AlertDialog.Builder(MagicActivity.this).create();
		alertDialogThink.setTitle(cardsConcentrate);
		CharSequence FamousInfo = getString(R.string.MAGIC_FAMOUS_INFO_EXTRA);
		alertDialogThink.setMessage(FamousInfo);
		alertDialogThink.setButton("OK", new DialogInterface.OnClickListener() {  		   
	 	    public void onClick(DialogInterface dialog, int id) {
	 	    dialog.cancel();
	  	    }  
	 	});			
		alertDialogThink.show();
    }	
    
    /**
     * Entry dialog for the famous-name trick. "Do it" starts showFamous, and Cancel just closes.
     */
    public void launchGuessFamous() {
    	AlertDialog alertDialog = new AlertDialog.Builder(MagicActivity.this).create();
         CharSequence moreFamous = getString(R.string.MAGIC_FAMOUS);
         alertDialog.setTitle(moreFamous);
         CharSequence moreFamousInfo = getString(R.string.MAGIC_FAMOUS_INFO);
 		 alertDialog.setMessage(moreFamousInfo);
 		 CharSequence cardsguessDoIt = getString(R.string.dothemagic);
 		 alertDialog.setButton(cardsguessDoIt, new DialogInterface.OnClickListener() {  		   
 		    public void onClick(DialogInterface dialog, int id) {
 		    	showFamous();
 		    	dialog.cancel();
 		    }  
 		}); 
 		CharSequence cardsguessCancel = "Cancel";
 		alertDialog.setButton2(cardsguessCancel, new DialogInterface.OnClickListener() {  		   
 			 	    public void onClick(DialogInterface dialog, int id) {
 			 	  	dialog.cancel();
 			 	    }  
 			 	}); 
 		alertDialog.show();
    }
    
    /**
     * Entry dialog for the card trick. "Do it" starts the six-card sequence in showCardNumbers.
     */
    public void launchGuessMyNumber() {
    	AlertDialog alertDialog = new AlertDialog.Builder(MagicActivity.this).create();
         CharSequence cardsguess = getString(R.string.MAGIC_NUMBER_GUESS);
         alertDialog.setTitle(cardsguess);
         CharSequence cardsguessInfo = getString(R.string.MAGIC_NUMBER_GUESS_INFO);         
 		 alertDialog.setMessage(cardsguessInfo);
 		 CharSequence cardsguessDoIt = getString(R.string.dothemagic);
 		 alertDialog.setButton(cardsguessDoIt, new DialogInterface.OnClickListener() {  		   
 		    public void onClick(DialogInterface dialog, int id) {
 		    	showCardNumbers(); 	    
 		        dialog.cancel();
 		    }  
 		}); 
 		CharSequence cardsguessCancel = "Cancel";
 		alertDialog.setButton2(cardsguessCancel, new DialogInterface.OnClickListener() {  		   
 			 	    public void onClick(DialogInterface dialog, int id) {
 			 	  	dialog.cancel();
 			 	    }  
 			 	}); 
 		alertDialog.show();
    }
    
 
    
    /**
     * Builds a random chain of add and subtract steps whose sum is shown as the "guessed" answer.
     * The final dialog is created first so it sits at the bottom, and its OK opens showResult.
     */
    public void calculaNumero(){
    	
		int i;
		int cantidad_aleatoria;
    
    	// The constructor seeds are replaced with the current time before any value is drawn.
    	Random tirada_moneda = new Random(2);
		Random cantidad = new Random(20);
		
		int total = 0;
		CharSequence magicAdd = getString(R.string.MAGIC_NUMBER_ADD);
		CharSequence magicSubtract = getString(R.string.MAGIC_SUBSTRACT);		
      	
		AlertDialog alertDialog3 = new AlertDialog.Builder(MagicActivity.this).create();
		CharSequence magicTitle = getString(R.string.MAGIC_NUMBER_TITLE);
	  	alertDialog3.setTitle(magicTitle);
	  	CharSequence magicEndText = getString(R.string.MAGIC_NUMBER_END_TEXT);
	  	alertDialog3.setMessage(magicEndText);
	  	// This dialog is reached only after all the step dialogs stacked above it are closed.
	  	alertDialog3.setButton("OK", new DialogInterface.OnClickListener() {  		   
	 	    public void onClick(DialogInterface dialog, int id) {
	 	        dialog.cancel();
	 	        showResult();
	  	    }  
	 	}); 
				    alertDialog3.show();
		
		

		cantidad.setSeed(System.currentTimeMillis());
		tirada_moneda.setSeed(System.currentTimeMillis());

		
		// Three rounds, each a coin flip between adding and subtracting an amount from 1 to 20.
		// After the rounds the total lies between -60 and 60.
		for (i = 0; i < 3; i++){
		    
			// nextInt(20) returns 0 to 19, so the +1 gives 1 to 20.
			cantidad_aleatoria = cantidad.nextInt(20) + 1;
			
			boolean resultado_moneda = tirada_moneda.nextBoolean();
			
		      	
		      	AlertDialog alertDialog2 = new AlertDialog.Builder(MagicActivity.this).create();
		      	alertDialog2.setTitle(magicTitle);

			if (resultado_moneda) { 
				alertDialog2.setMessage(magicAdd+" "+cantidad_aleatoria);
				total = total + cantidad_aleatoria;
			}
			else{
				alertDialog2.setMessage(magicSubtract+" "+cantidad_aleatoria);
				total = total - cantidad_aleatoria;
				
			}
			
    		
    		alertDialog2.setButton("OK", new DialogInterface.OnClickListener() {  		   
    		    public void onClick(DialogInterface dialog, int id) {
    		        dialog.cancel();    		       
    		    }  
    		}); 
    		alertDialog2.show();
    		
		}
    	
		// Keep adding until the running total is no longer negative
		while (total < 0) {
        
			cantidad_aleatoria = cantidad.nextInt(20) + 1;

		      	AlertDialog alertDialog2 = new AlertDialog.Builder(MagicActivity.this).create();
		      	alertDialog2.setTitle(magicTitle);

			total += cantidad_aleatoria;

			alertDialog2.setMessage(magicAdd+" "+cantidad_aleatoria);
	    		alertDialog2.setButton("OK", new DialogInterface.OnClickListener() {  		   
	    		    public void onClick(DialogInterface dialog, int id) {
	    		        dialog.cancel();
	    		        
	    		    }  
	    		}); 
    		// The step dialogs stack in creation order, so the user meets them last-created first.
    		// The sum still comes out to the same total.
    		alertDialog2.show();
    		
		}
		
		// Keeps the final total for showResult, which runs from a later callback after this method
		// has returned.
		totalFinal = total;
		
    	AlertDialog alertDialog4 = new AlertDialog.Builder(MagicActivity.this).create();
	  	alertDialog4.setTitle(magicTitle);

	  	CharSequence magicThink = getString(R.string.MAGIC_NUMBER_THINK);
	  	alertDialog4.setMessage(magicThink);
	  	
	 	alertDialog4.setButton("OK", new DialogInterface.OnClickListener() {  		   
	 	    public void onClick(DialogInterface dialog, int id) {
	 	    	
	 	        dialog.cancel();
	 	        		      		        
	  	    }  
	 	}); 
	 	// Shown last, so this prompt sits on top of all the steps and is read first.
	 	alertDialog4.show();
    	
    }
    
/**
 * Shows the total stored by the last calculaNumero run.
 */
public void showResult(){
    	
    	    	
    	    	
    	AlertDialog alertDialog = new AlertDialog.Builder(MagicActivity.this).create();
	  	CharSequence magicTitle = getString(R.string.MAGIC_NUMBER_TITLE);
	  	alertDialog.setTitle(magicTitle);
	  	alertDialog.setButton("OK", new DialogInterface.OnClickListener() {  		   
	 	    public void onClick(DialogInterface dialog, int id) {
	 	        dialog.cancel();
	 	        
	  	    }  
	 	}); 
	 	CharSequence magicEnd = getString(R.string.MAGIC_END_NUMBER);
	  	alertDialog.setMessage(magicEnd+" "+totalFinal + "    Wow! ");
	  	alertDialog.show();
    	
    }


    
 
    
/**
 * Entry dialog for the add/subtract trick. OK starts calculaNumero.
 */
public void numeroMagico(){
	
	AlertDialog alertDialog = new AlertDialog.Builder(MagicActivity.this).create();
  	CharSequence magicTitle = getString(R.string.MAGIC_NUMBER_TITLE);
  	alertDialog.setTitle(magicTitle);
  	CharSequence magicText = getString(R.string.MAGIC_NUMBER_TEXT);
  	alertDialog.setMessage(magicText);
  	alertDialog.setButton("OK", new DialogInterface.OnClickListener() {  		   
 	    public void onClick(DialogInterface dialog, int id) {
 	        dialog.cancel();
 	       calculaNumero();
 	        
 	    }  
 	}); 
 	alertDialog.setButton2("Cancel", new DialogInterface.OnClickListener() {  		   
 	    public void onClick(DialogInterface dialog, int id) {
 	        dialog.cancel();
 	        
 	    }  
 	}); 
 	alertDialog.show();
}
    
/**
 * Opens the Solve activity with a plain explicit intent.
 */
private OnClickListener doMagic = new OnClickListener() {
	
	
	public void onClick(View view) {
		
		Intent SolveActivity = new Intent(getBaseContext(), Solve.class);
		startActivity(SolveActivity);
		}
	};
	
	/**
	 * Main button handler. It switches to the "solved" screen, shows a cancellable spinner for
	 * about two seconds, and then shows the interstitial if one is ready.
	 */
	private OnClickListener doMagic2 = new OnClickListener() {
		
		
		public void onClick(View view) {
			
			CharSequence readMind = getString(R.string.readMind);
			CharSequence concentration = getString(R.string.concentration);
			// Replacing the content view discards the old views, so every button below is looked
			// up again in the new layout.
			setContentView(R.layout.cartas_solved);
			
	        TextView mytext = (TextView)MagicActivity.this.findViewById(R.id.DoneText);
	        CharSequence texto_mytext = getString(R.string.done);
	        mytext.setText(texto_mytext);
	        
			final ProgressDialog myPd_ring=ProgressDialog.show(MagicActivity.this, readMind, concentration, true);
			myPd_ring.setCancelable(true); 
			// The two-second wait runs on a worker thread so the UI thread can keep animating. Any
			// exception, including an interrupted sleep, is swallowed and the spinner is still
			// dismissed.
			new Thread(new Runnable() {
				@Override
				public void run()
				{
					try {
						Thread.sleep(2000);
				
				    // InterReady is set by onReadyToShow. After showing, a new ad is requested so
				    // a later visit can show one too.
				    if (InterReady == true)
						{
				    	interstitial.show();
		                interstitial.asyncLoadNewBanner();
					}
				} catch (Exception e) {}
				myPd_ring.dismiss();
					}
				}
				).start();
			
		    
			entrada(R.anim.entra_derecha_lento, R.id.layoutSuperior);
			entrada(R.anim.entra_izquierda_lento, R.id.layoutInferior);			
			Button button = (Button)findViewById(R.id.volver1);
			CharSequence texto = getString(R.string.volver);
			button.setText(texto);
			// This layout has a return button, a "more tricks" button and a magic-cards button,
			// wired to different handlers from the first screen.
			button.setOnClickListener(doReturn);
			Button GuessNumber = (Button)findViewById(R.id.GuessNumber);
			CharSequence textoGuess = getString(R.string.MAGIC_MORE_TRICKS);
			GuessNumber.setText(textoGuess);
			GuessNumber.setOnClickListener(doGuessNumber);
			Button CartasMagicas = (Button)findViewById(R.id.CartasMagicas);
			CartasMagicas.setOnClickListener(doCartasMagicas);
			// Re-finds the banner in the new layout and loads it.
			showAd();
		}
	};
	
	
		    
	/**
	 * Shows the narration for the current step of the card-grid trick. "Sigue" calls sigueTruco,
	 * which moves to the next step.
	 */
	private OnClickListener doSiguiente = new OnClickListener() {
		
		
		public void onClick(View view) {
	        
			
			
				final AlertDialog alertDialog = new AlertDialog.Builder(MagicActivity.this).create();
				CharSequence moreTitle = getString(R.string.MAGIC_MORE_TRICKS);
				alertDialog.setTitle(moreTitle);
				
				alertDialog.setButton("Sigue", new DialogInterface.OnClickListener() {  		   
					 	    public void onClick(DialogInterface dialog, int id) {
					 	    	sigueTruco();
					  		    dialog.cancel();
					 	    }  
					 	}); 
					
				    alertDialog.setIcon(R.drawable.magichat); 
					// Steps 0 to 4 each select one message. For any other value the dialog has a
					// title and button but no message. sigueTruco hides this button after step 4,
					// so higher values cannot be reached through it.
					if (pasoTrucoVirtual == 0){
					    alertDialog.setMessage(" Misteriosamente, he determinado que no estás en el cinco de corazones, ni en el siete, así que los he quitado. Ahora, mueve tu dedo nuevamente EL NÚMERO DE VECES IGUAL AL DE LA CARTA EN QUE TE ENCUENTRAS MAS 3 (por ejemplo, si estás en el 2, puedes moverte 5 veces, etc.) No puedes moverte a un espacio vacío ni en diagonal. No cuentes la carta en la que iniciaste. Mantén tu dedo en la nueva carta.");
					}
					else if (pasoTrucoVirtual == 1){
					    alertDialog.setMessage(" Con mis poderes místicos, he encontrado otras dos cartas en las que no se encuentra tu dedo: seis y ocho de corazones, y también las he quitado. Ahora, mueve tu dedo EL NÚMERO DE VECES IGUAL AL DE LA CARTA EN QUE TE ENCUENTRAS MAS 2 (por ejemplo, si estás en el 4, puedes moverte 6 veces, etc.) No puedes moverte a un espacio vacío ni en diagonal. No cuentes la carta en la que iniciaste.Mantén tu dedo en la nueva carta.");
					}
					else if (pasoTrucoVirtual == 2){
					    alertDialog.setMessage(" Ahora que la mayoría de la gente está en el cuatro de espadas, se que no estás tocando el as de espadas, así que lo he quitado también. Ahora, mueve tu dedo EL NÚMERO DE VECES IGUAL AL DE LA CARTA EN QUE TE ENCUENTRAS MAS 1 No puedes moverte a un espacio vacío ni en diagonal. No cuentes la carta en la que iniciaste. Mantén tu dedo en la nueva carta.");
					}
					else if (pasoTrucoVirtual == 3){
					    alertDialog.setMessage(" Leyendo tu mente, he descubierto que no te encuentras en el cuatro de espadas, así que lo he quitado también. Ahora, mueve tu dedo EL NÚMERO DE VECES IGUAL AL DE LA CARTA EN QUE TE ENCUENTRAS No puedes moverte a un espacio vacío ni en diagonal. No cuentes la carta en la que iniciaste. Mantén tu dedo en la nueva carta.");
					}
					else if (pasoTrucoVirtual == 4){
					    alertDialog.setMessage(" A pesar de haber escrito estas líneas hace mucho tiempo, y de encontrarme a kilómetros de aquí, he descubierto la carta en la que te encuentras. TU DEDO ESTA EN EL DOS DE CORAZONES ");
					}
							
						    alertDialog.show();
				
						
		        
		}
	};
	
	private OnClickListener doCartasMagicas = new OnClickListener() {
		
		
		public void onClick(View view) {
			cartasMagicas();
		}
	};
	
	/**
	 * Trick menu using all three dialog button slots: positive for the add/subtract trick,
	 * negative for the card trick, neutral for the famous-name trick.
	 */
	private OnClickListener doGuessNumber = new OnClickListener() {
		
		
		public void onClick(View view) {
	        
			
			
				final AlertDialog alertDialog = new AlertDialog.Builder(MagicActivity.this).create();
				CharSequence moreTitle = getString(R.string.MAGIC_MORE_TRICKS);
				alertDialog.setTitle(moreTitle);
				
				CharSequence moreMagicNumber = getString(R.string.MAGIC_NUMBER_TITLE);
				alertDialog.setButton(moreMagicNumber, new DialogInterface.OnClickListener() {  		   
					 	    public void onClick(DialogInterface dialog, int id) {
					 	    	numeroMagico();
					  		    dialog.cancel();
					 	    }  
					 	}); 
					
				    alertDialog.setIcon(R.drawable.magichat); 
					CharSequence moreMagicTricks = getString(R.string.MAGIC_CHOOSE_TRICK);
					alertDialog.setMessage(moreMagicTricks);
					CharSequence guess = getString(R.string.MAGIC_NUMBER_GUESS);
				    alertDialog.setButton2(guess, new DialogInterface.OnClickListener() {  		   
					 	    public void onClick(DialogInterface dialog, int id) {
					 	    	launchGuessMyNumber();
					  		    dialog.cancel();
					 	    }  
					 	}); 
				    CharSequence moreFamous = getString(R.string.MAGIC_FAMOUS);
				    alertDialog.setButton3(moreFamous, new DialogInterface.OnClickListener() {  		   
					 	    public void onClick(DialogInterface dialog, int id) {
					 	    // Builds a fresh shuffled list and tempoFam before the trick starts,
					 	    // so each run uses a new order.
					 	    calculateList();
					 	    launchGuessFamous();
					  		dialog.cancel();
					 	    }  
					 	}); 
					 	alertDialog.show();
				
						
		        
		}
	};
	
	/**
	 * Rebuilds the home screen exactly as onCreate does. This is needed because setContentView
	 * dropped the earlier views and their listeners.
	 */
	private OnClickListener doReturn = new OnClickListener() {
		
		
		public void onClick(View view) {
			
				setContentView(R.layout.cartas);
				
				entrada(R.anim.entra_izquierda, R.id.layoutSuperior);
				entrada(R.anim.entra_derecha, R.id.layoutInferior);
				Button button = (Button)findViewById(R.id.hazMagia);
				CharSequence texto = getString(R.string.dothemagic);
				button.setText(texto);
				button.setOnClickListener(doMagic2);
		        TextView mytext = (TextView)MagicActivity.this.findViewById(R.id.Intro);
		        CharSequence texto_mytext = getString(R.string.intro);
		        mytext.setText(texto_mytext);
		        showAd();
						
		        
		}
	};
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
	// Returning true consumes the item. The default false lets the platform handle items this menu
	// did not add.
	switch (item.getItemId()) {
	case MENU_QUIT:
	    quit();
	    return true;
	case INFO:
	    AlertDialog alertDialog = new AlertDialog.Builder(MagicActivity.this).create();
    	alertDialog.setTitle("Acerca de:");
    	alertDialog.setMessage("Creado por Autor Ejemplo\ncontacto@correo.example");
    	alertDialog.setButton("OK", new DialogInterface.OnClickListener() {  		   
    	    public void onClick(DialogInterface dialog, int id) {
    	        dialog.cancel();
    	    }
    	}); 
    	alertDialog.show();
	    return true;

	default:
		return false;
	}
    }
    
    /**
     * Calls the superclass back handling directly, skipping this class's onBackPressed and its
     * confirmation dialog.
     */
    private void quit() {
    	 super.onBackPressed();
    }
    
    /**
     * Configures whichever banner view the current layout holds and loads an ad. Any exception
     * from a missing view or the ad library is caught and printed, so a screen change never fails
     * because of the banner.
     */
    public void showAd(){
    	
		try {
				
		    mBanner = (BannerView) findViewById(R.id.AdsLayout);
		    mBanner.getAdSettings().setPublisherId(MY_SMAATO_PUBLISH_ID);
			mBanner.getAdSettings().setAdspaceId(MY_SMAATO_AD_ID);
			// Turns on automatic banner reload with a frequency value of 30, so the banner keeps
			// refreshing without further calls.
			mBanner.setAutoReloadFrequency(30);
			mBanner.setAutoReloadEnabled(true);
			mBanner.getUserSettings().setKeywordList("roleplay,game,games,Magic,Gathering,magic,cards,trading,cards,role,card");
			// Registers this activity so onReceiveAd can make the banner visible once an ad
			// arrives.
			mBanner.addAdListener(this);
	  
        mBanner.asyncLoadNewBanner();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
			
    }
    
    /**
     * Creates the interstitial and registers this activity for its callbacks. Loading starts at
     * once, and onReadyToShow sets InterReady when it completes.
     */
    public void loadInterstitial(){
    	
    	interstitial = new Interstitial(this);
		interstitial.setInterstitialAdListener(this);
		
    	interstitial.getAdSettings().setPublisherId(MY_SMAATO_PUBLISH_ID);
		interstitial.getAdSettings().setAdspaceId(MY_SMAATO_AD_ID_INTER);
		interstitial.asyncLoadNewBanner();
     	
    }
    
    /**
     * Switches to the card-grid screen and shows the first instruction. doSiguiente then narrates
     * each later step.
     */
    public void cartasMagicas(){
		
		setContentView(R.layout.virtual_trick);		
		entrada(R.anim.entra_izquierda, R.id.LinearSupraSuperior);
		entrada(R.anim.gira_360_izquierda, R.id.layoutSuperior);
		entrada(R.anim.entra_izquierda, R.id.layoutInferior);
		Button button = (Button)findViewById(R.id.volver1);
		CharSequence texto = getString(R.string.volver);
		button.setText(texto);
		button.setOnClickListener(doReturn);
		
		Button button2 = (Button)findViewById(R.id.siguiente);
		button2.setText("Siguiente");
		button2.setOnClickListener(doSiguiente);		
		showAd();
		// Reinicio los pasos del secuendario del truco
		pasoTrucoVirtual = 0;
		AlertDialog alertDialog = new AlertDialog.Builder(MagicActivity.this).create();
		alertDialog.setTitle("Cartas Mágicas");
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {  		   
			 	    public void onClick(DialogInterface dialog, int id) {
			  		    dialog.cancel();
			 	    }  
			 	}); 
			    alertDialog.setIcon(R.drawable.magichat); 
				alertDialog.setMessage("Coloca tu dedo pulgar izquierdo en cualquiera de las cartas mostradas. Mueve tu dedo saltando de una carta a otra EL NÚMERO DE VECES IGUAL AL NÚMERO DE LA CARTA ESCOGIDA (por ejemplo, si escoges un cuatro, puedes hacer 4 movimientos) Puedes moverte hacia arriba, abajo, izquierda o derecha, pero NUNCA EN DIAGONAL.No cuentes la carta en la que iniciaste.Manten tu dedo en la nueva carta.");
				  
			 	alertDialog.show();
				  		
    }
    
    /**
     * Advances the card-grid step. Only the last step acts: it shows the return button and removes
     * the Next button, so the user can only go back after the reveal.
     */
    public void sigueTruco(){
    	if (pasoTrucoVirtual == 0){
    		
    	}
    	else if (pasoTrucoVirtual == 1){
		    
    	}
    	else if (pasoTrucoVirtual == 2){
		    
		}
		else if (pasoTrucoVirtual == 3){
			
		}
		else if (pasoTrucoVirtual == 4){
		    // FINAL
			Button btnReturn = (Button)findViewById(R.id.volver1);
			btnReturn.setVisibility(View.VISIBLE);
			Button btnSiguiente = (Button)findViewById(R.id.siguiente);
			btnSiguiente.setVisibility(View.GONE);
		}
		// Sigue al siguiente paso
		pasoTrucoVirtual ++;
    }
	       
    
	/**
	 * The first press only shows a farewell dialog. From the second press on, the superclass
	 * handling also runs, as well as the dialog. The dialog's exit button leaves through quit, and
	 * its rate button opens the store listing.
	 */
	@Override
    public void onBackPressed() {
    
    	int my_icon = R.drawable.magichat;

    	backpress++;
    	AlertDialog alertDialog = new AlertDialog.Builder(MagicActivity.this).create();
    	alertDialog.setTitle("My title");
    	// This OK button is replaced below by the exit button, because both use the positive
    	// button slot.
    	alertDialog.setButton("OK", new DialogInterface.OnClickListener() {  		   
    	    public void onClick(DialogInterface dialog, int id) {
    	        dialog.cancel();
    	    }  
    	}); 

    	
    	
		CharSequence ads_title = getString(R.string.BYE_TITLE);
		// Overrides the placeholder title set earlier.
		alertDialog.setTitle(ads_title);
		
	    alertDialog.setIcon(my_icon);
		
		CharSequence ads_message = getString(R.string.ADS_MESSAGE);
	    alertDialog.setMessage(ads_message);
	    
		CharSequence back_message = getString(R.string.EXIT);
	  	 alertDialog.setButton(back_message, new DialogInterface.OnClickListener() {  		   
	  		   
	 	    public void onClick(DialogInterface dialog, int id) {
	 	        dialog.cancel();	 	        		 	       
	 	        quit();
	 	    }
	 	}); 	
		CharSequence ads_rate = getString(R.string.MENU_ADS_RATE_ME);
 		alertDialog.setButton2(ads_rate, new DialogInterface.OnClickListener() {  		   
 	    public void onClick(DialogInterface dialog, int id) {
 	        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.solbetix.magic"));
 	        startActivity(intent);
	 	    dialog.cancel();	 	        		 	       
 	    }
	 	}); 
	  	 
	  	
	  
	 	alertDialog.show(); 
    	
    	 
    	// backpress is never reset, so every press after the first also triggers the default back
    	// behaviour.
    	if ( backpress >1){
    		super.onBackPressed();
    		
    	}
         
	}
    //Interstitial Ads interface Functions:
  	@Override 
  	public void onReadyToShow() 
  	{    
  		// Read by the worker thread in doMagic2 before it shows the interstitial.
  		InterReady = true;
  	} 
  	@Override 
  	public void onFailedToLoadAd() 
  	{ 
  		// Clears readiness so doMagic2 skips the show when no ad loaded.
  		InterReady = false;
  	}     	
  	 
  	@Override 
  	public void onWillShow() 
  	{      
  	} 
  	 
  	@Override
  	public void onWillOpenLandingPage() 
  	{
  	} 
  	 
  	@Override
  	public void onWillClose() 
  	{
  	}
  	
	Interstitial interstitial ;

	

	@Override
	public void onReceiveAd(AdDownloaderInterface adDownloader,
			ReceivedBannerInterface receivedBanner) {
		// on Receive Ad callback from Smaato Banner.
		if (receivedBanner.getErrorCode() == ErrorCode.NO_ERROR ) {
			mBanner.setVisibility(View.VISIBLE);
		}
		
	}
	

   
 
	
}
