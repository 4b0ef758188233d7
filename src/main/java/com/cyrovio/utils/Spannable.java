/*
 * Builds styled text by appending pieces and attaching spans to exactly the range each piece
 * occupies, and each appending method returns the builder so calls can be chained. Spans attached
 * through the builder use the flag set by setFlag, which is exclusive-exclusive by default. The
 * static spanText helpers instead wrap the whole text in a SpannableString with a fixed flag.
 */
package com.cyrovio.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

public class Spannable extends SpannableStringBuilder {

  private int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;


  public Spannable() {
    super("");
  }

  public Spannable(CharSequence text) {
    super(text);
  }

  public Spannable(CharSequence text, Object span) {
    super(text);

    setSpan(span, 0, text.length());
  }

  public Spannable(CharSequence text, Object... spans) {
    super(text);

    for (Object span : spans) {
      setSpan(span, 0, length());
    }
  }

  public Spannable append(CharSequence text, Object... span) {
    append(text);

    for (Object ele : span) {
      // After appending, the new text sits at the end: with "ab" already built, appending "cd"
      // gives length 4 and a span from 2 to 4.
      setSpan(ele, length() - text.length(), length());
    }

    return this;
  }

  public Spannable append(CharSequence text, Object span) {
    append(text);

    setSpan(span, length() - text.length(), length());

    return this;
  }

  // The image replaces a leading "." placeholder character.
  public Spannable append(CharSequence text, ImageSpan span) {
    text = "." + text;
    append(text);
    // With "ab" already built and text "x", ".x" is appended, the length becomes 4, and the span
    // covers only index 2.
    setSpan(span, length() - text.length(), length() - text.length() + 1);
    return this;
  }

  @Override
  public Spannable append(CharSequence text) {
    super.append(text);

    return this;
  }

  /**
   * @deprecated use {@link #append(CharSequence)} instead.
   */
  @Deprecated
  public Spannable appendText(CharSequence text) {
    append(text);

    return this;
  }

  public void setFlag(int flag) {
    this.flag = flag;
  }

  private void setSpan(Object obj, int start, int end) {
    setSpan(obj, start, end, flag);
  }

  public Spannable findAndSpan(CharSequence target, GetSpan getSpan) {
    // Matches never overlap, because the search resumes after each one: in "aaaa", the target "aa"
    // is spanned at 0 and at 2. getSpan is called once per match, because setting the same span
    // object a second time moves it.
    for (int index = 0; index != -1; ) {
      index = toString().indexOf(target.toString(), index);

      if (index != -1) {
        setSpan(getSpan.getSpan(), index, index + target.length());
        index += target.length();
      }
    }

    return this;
  }

  public static SpannableString spanText(CharSequence text, Object... spans) {
    SpannableString spanText = new SpannableString(text);

    for (Object span : spans) {
      spanText.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    return spanText;
  }

  public static SpannableString spanText(CharSequence text, Object span) {
    SpannableString spanText = new SpannableString(text);
    spanText.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    return spanText;
  }

  public interface GetSpan {
    Object getSpan();
  }
}
