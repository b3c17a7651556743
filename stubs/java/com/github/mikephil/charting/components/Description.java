// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting), which is not served:
// the chart's caption; the app only switches it off, and this stand-in has no text to draw.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
