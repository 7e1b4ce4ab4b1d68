/*
 * Builds a custom two-button message dialog from a fluent Builder that collects title, message and
 * button texts and listeners, then inflates tv_exit_dialog_layout in create(). The dialog's own
 * show() sets the window animation and turns touch-outside cancelling back on, so the false set in
 * create() lasts only until show() runs. Buttons whose text was never set are hidden, and a click
 * hands the dialog and a DialogInterface button constant to the caller's listener.
 */
package com.github.tvbox.osc.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brief.movie.R;

public class HomeDialog extends Dialog {
	public HomeDialog(Context context) {
		super(context);
	}

	public HomeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public HomeDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Runs on every show, after create() has configured the dialog, so the animation style and
	 * touch-outside cancelling applied here win over the earlier settings.
	 */
	@Override
	public void show() {
		getWindow().setWindowAnimations(R.style.DialogAnim);
		setCanceledOnTouchOutside(true);
		super.show();
	}

	/**
	 * Holds values until create() is called; each setter returns the same Builder for chaining,
	 * and a later call to the same setter replaces the earlier value.
	 */
	public static class Builder {
		private Context context;

		private String message;
		private String title;
		private String positiveButtonText;
		private String neutralButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener neutralButtonClickListener;
		private boolean cancelable;
		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}
		/**
		 * The int overloads resolve a string resource through the Builder's context at call time,
		 * so the context must be valid when the setter runs, not only in create().
		 */
		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setPositiveButton(int positiveButtonText,
										 DialogInterface.OnClickListener listener) {
			this.positiveButtonText = (String) context.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}
		public Builder setPositiveButton(String positiveButtonText,
										 DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}
		public Builder setNeutralButton(int neutralButtonText,
										DialogInterface.OnClickListener listener) {
			this.neutralButtonText = (String) context.getText(neutralButtonText);
			this.neutralButtonClickListener = listener;
			return this;
		}
		public Builder setNeutralButton(String neutralButtonText,
										DialogInterface.OnClickListener listener) {
			this.neutralButtonText = neutralButtonText;
			this.neutralButtonClickListener = listener;
			return this;
		}

		/**
		 * Inflates the layout, fills only the parts that were set and wires clicks; title and
		 * message keep the layout's own text when left null.
		 */
		public HomeDialog create() {
			final LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final HomeDialog dialog = new HomeDialog(context,R.style.DialogStyle);
			View contentView =inflater.inflate(R.layout.tv_exit_dialog_layout, null);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			TextView msgTv = contentView.findViewById(R.id.tv_exit_msg);
			// Lets a long message scroll inside its TextView instead of growing the dialog.
			msgTv.setMovementMethod(new ScrollingMovementMethod());
			dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			if (this.title != null) {
				TextView msgTitleTv = contentView.findViewById(R.id.tv_exit_msg_titile);
				msgTitleTv.setText(title);
			}
			if (this.message != null) {
				msgTv.setText(message);
			}
			// The label goes on tv_exit_confirm but the click handler goes on the lv_exit_ok
			// container, and a missing text hides that whole container.
			if (positiveButtonText != null) {
				((TextView) contentView.findViewById(R.id.tv_exit_confirm))
						.setText(positiveButtonText);
				// With text but no listener the button stays visible yet does nothing on click;
				// the handler never dismisses the dialog itself, so the listener must call dismiss
				// on the dialog it receives.
				if (positiveButtonClickListener != null) {
					contentView.findViewById(R.id.lv_exit_ok)
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									positiveButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				contentView.findViewById(R.id.lv_exit_ok).setVisibility(View.GONE);
			}
			// Mirrors the positive branch for the neutral button, reporting
			// DialogInterface.BUTTON_NEUTRAL to its listener.
			if (neutralButtonText != null) {
				((TextView) contentView.findViewById(R.id.tv_exit_cancle))
						.setText(neutralButtonText);
				if (neutralButtonClickListener != null) {
					contentView.findViewById(R.id.lv_exit_cancle)
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									neutralButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEUTRAL);
								}
							});
				}
			} else {
				contentView.findViewById(R.id.lv_exit_cancle).setVisibility(View.GONE);
			}
			dialog.setContentView(contentView);
			return dialog;
		}
	}
}
