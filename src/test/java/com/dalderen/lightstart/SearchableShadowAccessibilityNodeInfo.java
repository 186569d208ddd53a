package com.dalderen.lightstart;

import android.view.accessibility.AccessibilityNodeInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;

/** Test-only shadow: makes findAccessibilityNodeInfosBy{Text,ViewId} walk a tree built with shadowOf(n).addChild(..). */
@Implements(AccessibilityNodeInfo.class)
public class SearchableShadowAccessibilityNodeInfo extends ShadowAccessibilityNodeInfo {
  @RealObject private AccessibilityNodeInfo self;

  @Implementation
  protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text) {
    List<AccessibilityNodeInfo> out = new ArrayList<>();
    String needle = text.toLowerCase(Locale.ROOT);
    walk(self, n -> contains(n.getText(), needle) || contains(n.getContentDescription(), needle), out);
    return out;
  }

  @Implementation
  protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String viewId) {
    List<AccessibilityNodeInfo> out = new ArrayList<>();
    walk(self, n -> viewId.equals(n.getViewIdResourceName()), out);
    return out;
  }

  private static boolean contains(CharSequence cs, String needle) {
    return cs != null && cs.toString().toLowerCase(Locale.ROOT).contains(needle);
  }

  private static void walk(AccessibilityNodeInfo n, java.util.function.Predicate<AccessibilityNodeInfo> p,
      List<AccessibilityNodeInfo> out) {
    if (n == null) return;
    if (p.test(n)) out.add(n);
    for (int i = 0; i < n.getChildCount(); i++) walk(n.getChild(i), p, out);
  }
}
