// Stand-in for MPAndroidChart's IndexAxisValueFormatter (com.github.mikephil.charting), which is not
// served: labels an axis value by the label at its (rounded) index.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {

    private String[] values = new String[0];

    public IndexAxisValueFormatter() {
    }

    public IndexAxisValueFormatter(String[] values) {
        if (values != null) {
            this.values = values;
        }
    }

    @Override
    public String getFormattedValue(float value) {
        // The library also gives "" when rounding and truncating differ, as for 0.6.
        int index = Math.round(value);
        if (index < 0 || index >= values.length) {
            return "";
        }
        return values[index];
    }
}
