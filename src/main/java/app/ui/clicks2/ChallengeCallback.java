package app.ui.clicks2;

/** The insert-battery step's presenter as its view holds it (InsertBatteryPresenter, an ActivationStep). */
public interface ChallengeCallback {
}
