package com.zensalix.supermaxbro.support;

import com.badlogic.gdx.utils.aj;

public class SaveTask extends aj.a_2 {

	@Override
	public void run() {
		
	}
	
	public void schedule(aj timer) {
	}

}
