package app.res;

import uz.korzinka.go.R;

/**
 * Holds a single drawable id; the field is mutable, so every reader sees any reassignment.
 */
public abstract class DrawableRes {
   public static int drawablePrimary = 2131231280;
   /** Named by the story list: a story cell's image until its own loads. */
   public static int storyPlaceholder = R.drawable.story_placeholder;
}
