package com.hihonor.quickengine;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class DatePickerToggleListener implements View.OnClickListener {
   public final MaterialDatePicker picker;


   public DatePickerToggleListener(MaterialDatePicker picker) {
      this.picker = picker;
   }

   @Override
   public final void onClick(View view) {
      NBSActionInstrumentation.onClickEventEnter(view);
      MaterialDatePicker picker = this.picker;
      // The enabled state is set before the toggle, so it uses z.f() as read before h or f run.
      picker.K.setEnabled(picker.z.f());
      picker.I.toggle();
      picker.h(picker.I);
      picker.f();
      NBSActionInstrumentation.onClickEventExit();
   }
}
