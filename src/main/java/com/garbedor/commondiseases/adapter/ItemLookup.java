package com.garbedor.commondiseases.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Maps an Integer index to an entry of reactionNames. Kind 0 reads it through a
 * StoriesAdapter.LongClickListener's outer; any other kind casts target to ViewPostAdapter.
 */
public final class ItemLookup implements Function1 {
   public final int kind;
   public final View.OnLongClickListener target;

   // Returns the entry at the given index from the array of the listener's owner
   @Override
   public final Object invoke(Object indexObject) {
      int kind = this.kind;
      View.OnLongClickListener target = this.target;
      Object result;
      switch(kind) {
        case 0:
            StoriesAdapter.LongClickListener storiesListener = (StoriesAdapter.LongClickListener)target;
            Integer storiesIndex = (Integer)indexObject;
            // The index must be within the array bounds, and a null index throws on unboxing.
            result = storiesListener.outer.reactionNames[storiesIndex.intValue()];
            break;
         default:
            ViewPostAdapter postAdapter = (ViewPostAdapter)target;
            Integer postIndex = (Integer)indexObject;
            result = postAdapter.reactionNames[postIndex.intValue()];
      }

      return result;
   }

   /**
    * target must match kind, or the cast in invoke throws ClassCastException.
    */
   public ItemLookup(View.OnLongClickListener target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
