package kr.co.callalin.android.sns.manager;

import android.os.Bundle;

import kr.co.callalin.toy.session.NXToySession;

/**
 * What an email-style account backend offers the email screens; NXToyEmailManager picks one by login type.
 */
public interface NXToyEmailAdapter {

	void setToySession(NXToySession toySession);

	void checkAccountRegistered(String email, Bundle resultBundle, NXToyEmailListener listener);

	void signIn(String email, String password, Bundle resultBundle, NXToyEmailListener listener);

	void signUp(String email, String password, Bundle resultBundle, NXToyEmailListener listener);

	void findPassword(String email, Bundle resultBundle, NXToyEmailListener listener);

	void queryNpsn(String email, String password, Bundle resultBundle, NXToyEmailListener listener);
}
