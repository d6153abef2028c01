/*
 * Clickable span that opens view 1007 through ContentManager when tapped.
 */
package com.nd.commplatform.login.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class AgreementClickSpan extends ClickableSpan {
	final RegisterInnerContent owner;
	
	AgreementClickSpan(RegisterInnerContent owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View widget) {
		System.out.println("AgreementSpan");
		ContentManager.showView(1007, null);
	}
	
	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setColor(0xFF0000FF);
	}
}
