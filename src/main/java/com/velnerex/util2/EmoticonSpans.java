/*
 * Replaces bracketed emoticon codes in text with image spans. A static table, filled once when the
 * class loads, pairs a literal-match pattern for each code with a drawable. addEmoticonSpans scans
 * a Spannable against every pattern and attaches an ImageSpan over each match. toEmoticonSpannable
 * wraps plain text before doing the same, and containsEmoticon only tests for a match. Only the
 * static block writes the table, so the methods share it without further setup.
 */
package com.velnerex.util2;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.velnerex.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonSpans {

    /**
     * Shared factory that turns any CharSequence into a Spannable so spans can be set on it.
     */
    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    /**
     * A HashMap, so the patterns are tried in no fixed order; this matters when one code's match
     * overlaps another's, since the first to claim a region keeps it.
     */
    private static final Map<Pattern, Integer> EMOTICON_PATTERNS = new HashMap<Pattern, Integer>();
    
     static
     {
         addEmoticon( EMOTICON_PATTERNS, "[):]", R.drawable.ee_1 );
         addEmoticon( EMOTICON_PATTERNS, "[:D]", R.drawable.ee_2 );
         addEmoticon( EMOTICON_PATTERNS, "[;)]", R.drawable.ee_3 );
         addEmoticon( EMOTICON_PATTERNS, "[:-o]", R.drawable.ee_4 );
         addEmoticon( EMOTICON_PATTERNS, "[:p]", R.drawable.ee_5 );
         addEmoticon( EMOTICON_PATTERNS, "[(H)]", R.drawable.ee_6 );
         addEmoticon( EMOTICON_PATTERNS, "[:@]", R.drawable.ee_7 );
         addEmoticon( EMOTICON_PATTERNS, "[:s]", R.drawable.ee_8 );
         addEmoticon( EMOTICON_PATTERNS, "[:$]",  R.drawable.ee_9);
         addEmoticon( EMOTICON_PATTERNS, "[:(]", R.drawable.ee_10 );
         addEmoticon( EMOTICON_PATTERNS, "[:'(]",R.drawable.ee_11  );
         addEmoticon( EMOTICON_PATTERNS, "[:|]", R.drawable.ee_12 );
         addEmoticon( EMOTICON_PATTERNS, "[(a)]", R.drawable.ee_13 );
         addEmoticon( EMOTICON_PATTERNS, "[8o|]", R.drawable.ee_14 );
         addEmoticon( EMOTICON_PATTERNS, "[8-|]", R.drawable.ee_15 );
         addEmoticon( EMOTICON_PATTERNS, "[+o(]", R.drawable.ee_16 );
         addEmoticon( EMOTICON_PATTERNS, "[<o)]", R.drawable.ee_17 );
         addEmoticon( EMOTICON_PATTERNS, "[|-)]", R.drawable.ee_18 );
         addEmoticon( EMOTICON_PATTERNS, "[*-)]", R.drawable.ee_19 );
         addEmoticon( EMOTICON_PATTERNS, "[:-#]", R.drawable.ee_20 );
         addEmoticon( EMOTICON_PATTERNS, "[:-*]", R.drawable.ee_21 );
         addEmoticon( EMOTICON_PATTERNS, "[^o)]", R.drawable.ee_22 );
         addEmoticon( EMOTICON_PATTERNS, "[8-)]", R.drawable.ee_23 );
         addEmoticon( EMOTICON_PATTERNS, "[(|)]", R.drawable.ee_24 );
         addEmoticon( EMOTICON_PATTERNS, "[(u)]", R.drawable.ee_25 );
         addEmoticon( EMOTICON_PATTERNS, "[(S)]", R.drawable.ee_26 );
         addEmoticon( EMOTICON_PATTERNS, "[(*)]", R.drawable.ee_27 );
         addEmoticon( EMOTICON_PATTERNS, "[(#)]", R.drawable.ee_28 );
         addEmoticon( EMOTICON_PATTERNS, "[(R)]", R.drawable.ee_29 );
         addEmoticon( EMOTICON_PATTERNS, "[({)]", R.drawable.ee_30 );
         addEmoticon( EMOTICON_PATTERNS, "[(})]", R.drawable.ee_31 );
         addEmoticon( EMOTICON_PATTERNS, "[(k)]", R.drawable.ee_32 );
         addEmoticon( EMOTICON_PATTERNS, "[(F)]", R.drawable.ee_33 );
         addEmoticon( EMOTICON_PATTERNS, "[(W)]", R.drawable.ee_34 );
         addEmoticon( EMOTICON_PATTERNS, "[(D)]", R.drawable.ee_35 );
     };
     
     /**
      * Pattern.quote makes the whole code, brackets included, match literally; without it "[:D]"
      * would be a character class matching a single character.
      */
     private static void addEmoticon( Map<Pattern, Integer> map, String smile, int resource )
     {
         map.put( Pattern.compile( Pattern.quote( smile )), resource );
     }
     
     /**
      * adds the emoticons
      * 
      * @param context
      *            the context
      * @param text
      *            the Text to add the emoticons
      * @return true if there is at least one emoticon added
      */
     public static boolean addEmoticonSpans( Context context, Spannable text )
     {
         // Set only when a span is actually attached, not merely when a code is found.
         boolean hasEmoticon = false;
         
         for (Map.Entry<Pattern, Integer> entry : EMOTICON_PATTERNS.entrySet())
         {
             Matcher matcher = entry.getKey().matcher( text );
             
             while( matcher.find() )
             {
                 // A match gets a span only if every ImageSpan overlapping it lies wholly inside
                 // it. Those inner spans are removed and replaced. If any overlapping span reaches
                 // past the match, the match is skipped. Example: an earlier span on 0..5 and a
                 // new match on 2..7 overlap, but the span starts before 2, so nothing is set.
                 boolean set = true;
                 for( ImageSpan span : text.getSpans( matcher.start(), matcher.end(), ImageSpan.class ) )
                 {
                     if( text.getSpanStart( span ) >= matcher.start()
                             && text.getSpanEnd( span ) <= matcher.end() )
                     {
                         // A span from an earlier call on the same text covers exactly the match,
                         // so it is dropped and replaced rather than stacked; a repeat call still
                         // returns true.
                         text.removeSpan( span );
                     }
                     else
                     {
                         set = false;
                         break;
                     }
                 }
                 
                 if( set )
                 {
                     hasEmoticon = true;
                     
                     // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the code out of the
                     // image span.
                     text.setSpan( new ImageSpan( context, entry.getValue() ), matcher.start(), matcher.end(),
                             Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                 }
             }
         }
         
         return hasEmoticon;
     }
     
     /**
      * Returns a new Spannable carrying the spans; whether any emoticon was found is not reported.
      */
     public static Spannable toEmoticonSpannable( Context context, CharSequence text ) {
         final Spannable span = spannableFactory.newSpannable( text );
         addEmoticonSpans( context, span );
         return span;
     }

     /**
      * Stops at the first pattern that matches anywhere in the text; no spans are made.
      */
     public static boolean containsEmoticon( String text ) {
         for( Map.Entry<Pattern, Integer> entry : EMOTICON_PATTERNS.entrySet() )
             if( entry.getKey().matcher( text ).find() )
                 return true;

         return false;
     }
}
