package view;

import java.util.List;

public interface MapView2 {

	// 🔹 переключение режима карты
	void setMode(int mode);

	// 🔹 установка маркеров
	void setMarkers(List markers);

	// 🔹 перемещение камеры
	void moveTo(double lat, double lng);

	// 🔹 очистка
	void clear();

	// 🔹 жизненный цикл
	void onPause();
	/**
	 * Named resume, not onResume, so implementations must match this exact name.
	 */
	void resume();

	// 🔹 ready state
	boolean isReady();

	// 🔹 state restore
	void saveState(android.os.Bundle state);
	void restoreState(android.os.Bundle state);
	/**
	 * The start and stop pair is separate from the onPause and resume pair, and implementations
	 * must supply all four.
	 */
	void start();

	void stop();
}
