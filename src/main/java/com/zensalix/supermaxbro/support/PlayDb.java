/*
 * Singleton for the saved play state. Play data comes from local JSON files, and the coin, gem and
 * ad-free profile comes from Preferences, guarded by an XOR checksum; saveDB writes both back. The
 * play data's life meter is capped at 5 and refills one life per minute, from elapsed time when
 * loading and live while LifeRecoveryThread runs. The shared lock guards changes to life.
 * getUninitializedInstance hands out the object without loading, and a later getInstance loads it.
 */
package com.zensalix.supermaxbro.support;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.HashMap;

public final class PlayDb {

	private PlayDb() {
		this(true);
		this.initialized = true;
	}

	private PlayDb(boolean immediate) {
		if (immediate) {
			init();
		} else {
			this.initialized = false;
		}
	}

	/**
	 * Guards instance creation and every change to life made by consumeLife and
	 * LifeRecoveryThread.
	 */
	public static Object lock = new Object();

	public static final class CappedCounter {
		public int cap;
		int cnt;
		String id;
		long timeout;
		
		/**
		 * Seconds in a day; it is multiplied by 1000 wherever it is compared with milliseconds.
		 */
		private static final long ONEDAY = 86400L;
		
		/**
		 * With cap 3, four calls within one window return true, true, true, false. The first call
		 * after timeout starts a new day-long window from its own time, resets the count and
		 * returns true.
		 */
		public final boolean tryUse() {
			boolean ret = true;
			if (System.currentTimeMillis() > this.timeout) {
				this.timeout = System.currentTimeMillis() + ONEDAY * 1000L;
				this.cnt = 0;
			}
			if (this.cnt < this.cap) {
				this.cnt++;
			} else {
				ret = false;
			}
			return ret;
		}
	}
	
	public static final class Profile {
		public int coins;
		public int gems;
		public boolean removeAd;
	}

	private static PlayDb instance = null;
	public PlayData playData;
	public Profile profile;
	public LifeRecoveryThread lifeRecoveryThread;
	private boolean initialized;

	public static PlayDb getInstance() {
		synchronized (lock) {
			if (instance == null) {
				instance = new PlayDb();
			}
			if (!instance.initialized) {
				instance.init();
			}
		}
		return instance;
	}

	public static PlayDb getUninitializedInstance() {
		synchronized (lock) {
			if (instance == null) {
				instance = new PlayDb(false);
			}
		}
		return instance;
	}

	// The field names are the keys of the saved JSON data.
	public static class LegacyPlayData {
		float a; // life
		long b;
		int c; // coins
		long d;
		long e; // last open time node
		long f;
		long g; // this play second
		long h;
		long i;
	}

	// The field names are the keys of the saved JSON data.
	public static class PlayData {
		public float life;
		long a; // time of the last life recovery
		public long lastOpenTimeNode;
		long b; // time the data was first created
		public long thisplaySecond;
		long c;
		int coins;
		long d; // play count
		long e;
		HashMap<String, CappedCounter> f; // capped counters by id
	}

	public final void addGems(int delta) {
		profile.gems += delta;
	}
	public final void addCoins(int delta) {
		profile.coins += delta;
	}

	/**
	 * Returns false when less than one whole life remains, for example at 0.9. The check is
	 * outside the lock; only the decrement is inside.
	 */
	public final boolean consumeLife() {
		boolean ret = true;
		if (playData.life < 1) {
			ret = false;
		} else {
			synchronized (lock) {
				playData.life -= 1F;
			}
		}
		return ret;

	}

	/**
	 * The legacy text is used only when the current text is null. If neither yields an object, the
	 * defaults are 5 lives, with a and b both set to now.
	 */
	public final void loadDB(String playData, String playDataLegacy) {
		boolean found = false;
		
		try {			
			if (playDataLegacy != null && playData == null) {
				Json json = new Json();
				json.setIgnoreUnknownFields(true);
				LegacyPlayData pd = json.fromJson(LegacyPlayData.class, playDataLegacy);
				if (pd != null) {
					this.playData = new PlayData();
					this.playData.life = pd.a;
					this.playData.a = pd.b;
					this.playData.coins = pd.c;
					this.playData.b = pd.d;
					this.playData.lastOpenTimeNode = pd.e;
					this.playData.c = pd.f;
					this.playData.thisplaySecond = pd.g;
					this.playData.d = pd.h;
					this.playData.e = pd.i;
					found = true;
				}
			} else if (playData != null) {
				Json json = new Json();
				json.setIgnoreUnknownFields(true);
				PlayData pd = json.fromJson(PlayData.class, playData);
				if (pd != null) {
					this.playData = pd;
					found = true;
				}
			}
			
			if (!found) {		
				System.out.println("PlayDB not found");
				this.playData = new PlayData();
				this.playData.life = 5F;
				this.playData.coins = 0;
				this.playData.d = 0;
				this.playData.a = System.currentTimeMillis();
				this.playData.b = System.currentTimeMillis();
				this.playData.lastOpenTimeNode = this.playData.b;
				this.playData.c = 0;
			}
				
		} catch (Throwable e) {
			System.out.println("uhm, PlayDB::loadDB should not came here. use remedy playdb");
			if (this.playData == null) {
				this.playData = new PlayData();
			}
			
			// Salvage "name:value" pairs from the broken data.
			if (playData != null && !"".equals(playData)
					&& playData.charAt(0) == '{'
					&& playData.charAt(playData.length() - 1) == '}') {

				// Each comma-separated piece must split on ':' into exactly one name and one
				// value. coins is parsed as int, life as float and any other matching field as
				// long; pieces that fail are skipped.
				String[] params = playData.substring(1,
						playData.length() - 1).split(",");
				Class cls = this.playData.getClass();
				for (String param : params) {
					String[] property = param.split(":");
					if (property.length != 2 || property[0].isEmpty() || property[1].isEmpty()) {
						continue;
					}
					try {
						Field field = cls.getDeclaredField(property[0]);
						if ("coins".equals(property[0])) {							
							Integer coins = Integer.parseInt(property[1]);
							field.setInt(this.playData, coins);
						} else if ("life".equals(property[0])) {
							Float life = Float.parseFloat(property[1]);
							field.setFloat(this.playData, life);
						} else {
							Long value = Long.parseLong(property[1]);
							field.setLong(this.playData, value);
						}
					} catch (NoSuchFieldException e1) {
					} catch (IllegalAccessException e1) {

					} catch (NumberFormatException e1) {

					}
				}
			}			
			
 			e.printStackTrace(new PrintStream(System.err));		
		}
		
		// Runs on every path: the play count d goes up once per load and this session's seconds
		// restart at 0.
		this.playData.d += 1;
		this.playData.thisplaySecond = 0;		
		
		if (this.playData.f == null)
		{
			this.playData.f = new HashMap<String, PlayDb.CappedCounter>();
		}

        // Offline recovery gives one life per 60000 ms since a. For example, life 2 with 90
        // seconds elapsed gains 1.5 and becomes 3.5, while 180 seconds would reach the cap of 5.
        // Either way a moves to now, so the same time is not counted twice.
        if (this.playData.life >= 5F) {
            this.playData.a = System.currentTimeMillis();
        } else {
		      long now = System.currentTimeMillis();
        			float recoverdLife = (now - this.playData.a) / (1000F * 60F);
        			this.playData.life = Math.min(this.playData.life
        					+ recoverdLife, 5F);
        			this.playData.a = now;
        }		
	}
	
	private void init() {
		
		//Read old & new db and store info to the new playdb
		String legacyKey = ".playdbnew";
		String legacyDbPath = ".playdb";
		// dbNewFile reads .playdbnew and dbOldFile reads .playdb; loadDB takes them in that order
		// as current and legacy text.
		FileHandle dbNewFile = Gdx.files.local(legacyKey);
		FileHandle dbOldFile = Gdx.files.local(legacyDbPath);

		String dbNew = dbNewFile.exists() ? dbNewFile.readString() : null;
		String dbOld = dbOldFile.exists() ? dbOldFile.readString() : null; 
		
		this.loadDB(dbNew, dbOld);

		this.profile = new Profile();

		Preferences p = Gdx.app.getPreferences(".dame_gata");
		this.profile.coins = p.getInteger("coins");
		this.profile.gems = p.getInteger("gems");
		this.profile.removeAd = p.getBoolean("removeAd");
		
		//And do the checksum check.
		int zeta = p.getInteger("zeta");
		// A mismatch resets coins, gems and removeAd. On a first run zeta reads 0 while the
		// default profile sums to 1237, so the reset runs then too, with no effect.
		if (computeChecksum(this.profile) != zeta) {
			System.out.println("zeta mismatch. reset value");
			this.profile.coins = 0;
			this.profile.gems = 0;
			this.profile.removeAd = false;
		}

		// Coins move to the profile only when it has none, and are zeroed in the play data so they
		// are not moved again.
		if (this.profile.coins == 0 && this.playData.coins > 0) {
			// Take over the coins kept in the play data.
			System.out.println("Legacy path: " + legacyKey + " coins = " + this.playData.coins);
			this.profile.coins = this.playData.coins;
			this.playData.coins = 0;
		}
		
		AdService as = AdService.getInstance();
		if (!this.profile.removeAd && as.isAdFreePurchased()) {
			// Ad-free has already been purchased.
			this.profile.removeAd = true;
		}
		
		this.initialized = true;
	}

	//compute the checkSum
    private static int computeChecksum(Object object) {
        // XORs each declared field's boxed hash, skipping any field named zeta, and XOR ignores
        // the order getDeclaredFields returns. For example, coins 10, gems 3 and removeAd false
        // give 10 ^ 3 ^ 1237 = 1244, since an Integer hashes to its value and false hashes to
        // 1237.
        Field[] fields = object.getClass().getDeclaredFields();
        int ret = 0;
        for (Field f : fields) {
            try {
                final String name = f.getName();
                if ("zeta".equals(name)) {
                    continue;
                }
                if ("coins".equals(name) || "gems".equals(name)) {
                    ret ^= Integer.valueOf(f.getInt(object)).hashCode();                  
                } else if ("removeAd".equals(name)) {
                    ret ^= (Boolean.valueOf(f.getBoolean(object))).hashCode();
                } else if ("life".equals(name)) {
                    ret ^= (Float.valueOf(f.getFloat(object))).hashCode();
                }  else {
                    ret ^= (Long.valueOf(f.getLong(object))).hashCode();
                }
            } catch (IllegalAccessException e) {

            } catch (NumberFormatException e1) {

            }
        }
        return ret;
    }

	
	/**
	 * The profile and its checksum are flushed to Preferences first. Then thisplaySecond becomes
	 * the whole seconds since lastOpenTimeNode, and the play data overwrites .playdbnew.
	 */
	public final void saveDB() {		
		Preferences p = Gdx.app.getPreferences(".dame_gata");
		p.putInteger("coins", this.profile.coins);
		p.putInteger("gems", this.profile.gems);
		p.putBoolean("removeAd", this.profile.removeAd);
        p.putInteger("zeta", computeChecksum(this.profile));
		
		p.flush();
		this.playData.thisplaySecond = (long) ((System.currentTimeMillis() - this.playData.lastOpenTimeNode) / 1000F);
		Json json2 = new Json();
		FileHandle f = Gdx.files.local(".playdbnew");

		f.writeString(json2.toJson(this.playData), false);
	}	

	/**
	 * Returns null for an id never created.
	 */
	public final CappedCounter getCounter(String id) {
		return this.playData.f.get(id);
	}

	/**
	 * An existing counter keeps its count and window; only its cap is replaced.
	 */
	public final void createCounter(String id, int cap) {
		CappedCounter c = null;
		if (!this.playData.f.containsKey(id))
		{
			c = new CappedCounter();
			c.id = id;
			c.cnt = 0;
			c.cap = cap;
			c.timeout = System.currentTimeMillis() + CappedCounter.ONEDAY * 1000;
			this.playData.f.put(id, c);
		} else {
			c = this.playData.f.get(id);
		}
		c.cap = cap;
	}
	
	public final void removeAds() {
		this.profile.removeAd = true;
	}

	/**
	 * Each second adds 1/60 life while life is below 5, the same one-life-per-minute rate as
	 * loadDB. It notifies the ad service on the tick that life crosses 5, and an interrupted sleep
	 * is ignored so the loop goes on.
	 */
	public final class LifeRecoveryThread extends Thread {

		private float recoverySeconds = 1;
        private boolean stopped = false;

		@Override
		public final void run() {
            do {
                try {
                    Thread.sleep((long) (1000 * recoverySeconds));
                } catch (InterruptedException e) {

                }
                
                float previousLife = playData.life;
                if (playData.life < 5F) {
                    synchronized (lock) {
                        //treat 60 seconds is 1min
                        //each second recover 1/60 life
                        playData.life += recoverySeconds / 60f;
                        playData.a = System.currentTimeMillis();
                    }

                }
                if (DebugFlags.lifeRecoveryLogging) {
                    System.out.println("lifeRecovery " + playData.life);
                }
                if (previousLife < 5f && playData.life >= 5f) {
                    AdService.getInstance().notifyLifeFull();
                }
            } while (!stopped);
		}

	}

}
