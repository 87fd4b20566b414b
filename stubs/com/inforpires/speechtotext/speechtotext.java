// Stand-in for the speech-to-text library (own code, written from the callers) over
// android.speech.SpeechRecognizer: raises <eventname>_onresults/_onerror/_onendofspeech/_onrmschanged.
package com.inforpires.speechtotext;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import anywheresoftware.b4a.BA;

public class speechtotext {
	private BA ba;
	private String eventName;
	private SpeechRecognizer sr;

	public void initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public static boolean isRecognitionAvailable(BA ba) {
		return SpeechRecognizer.isRecognitionAvailable(BA.applicationContext);
	}

	public void createSpeechRecognizer() {
		sr = SpeechRecognizer.createSpeechRecognizer(BA.applicationContext);
		sr.setRecognitionListener(new RecognitionListener() {
			public void onResults(Bundle results) {
				ba.raiseEvent(speechtotext.this, eventName + "_onresults", results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION));
			}

			public void onError(int error) {
				ba.raiseEvent(speechtotext.this, eventName + "_onerror", error);
			}

			public void onEndOfSpeech() {
				ba.raiseEvent(speechtotext.this, eventName + "_onendofspeech");
			}

			public void onRmsChanged(float rmsdB) {
				ba.raiseEvent(speechtotext.this, eventName + "_onrmschanged", rmsdB);
			}

			public void onReadyForSpeech(Bundle params) {
			}

			public void onBeginningOfSpeech() {
			}

			public void onBufferReceived(byte[] buffer) {
			}

			public void onPartialResults(Bundle partialResults) {
			}

			public void onEvent(int eventType, Bundle params) {
			}
		});
	}

	public void startListening(Intent intent) {
		sr.startListening(intent);
	}

	public void stopListening() {
		if (sr != null)
			sr.stopListening();
	}

	public void destroy() {
		if (sr != null)
			sr.destroy();
		sr = null;
	}

	public static class recognizerIntent {
		public String ACTION_VOICE_SEARCH_HANDS_FREE = RecognizerIntent.ACTION_VOICE_SEARCH_HANDS_FREE;
		public String EXTRA_CALLING_PACKAGE = RecognizerIntent.EXTRA_CALLING_PACKAGE;
		public String EXTRA_LANGUAGE_MODEL = RecognizerIntent.EXTRA_LANGUAGE_MODEL;
		public String LANGUAGE_MODEL_FREE_FORM = RecognizerIntent.LANGUAGE_MODEL_FREE_FORM;
		public String EXTRA_MAX_RESULTS = RecognizerIntent.EXTRA_MAX_RESULTS;
		public String EXTRA_PARTIAL_RESULTS = RecognizerIntent.EXTRA_PARTIAL_RESULTS;
	}
}
